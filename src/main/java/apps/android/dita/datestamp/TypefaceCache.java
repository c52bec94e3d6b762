/*
 * Loads each font once per path and keeps it in a static table for reuse, keyed by the path
 * whether that names an asset or a file.
 */
package apps.android.dita.datestamp;

import android.content.Context;
import android.graphics.Typeface;

import java.util.Hashtable;

public class TypefaceCache {
	private static final Hashtable<String, Typeface> typefaceCache = new Hashtable<String, Typeface>();

	public static synchronized Typeface loadTypeface(Context context, String typefacePath, boolean isAssets) {
		
		synchronized (typefaceCache) {
			if(!typefaceCache.containsKey(typefacePath)) {
				try {
					Typeface typeface;
					
					// フォントファイルを読み込みます。
					if (isAssets) {
						typeface = Typeface.createFromAsset(context.getAssets(), typefacePath);
					} else {
						typeface = Typeface.createFromFile(typefacePath);
					}
					
					if (typeface != null) typefaceCache.put(typefacePath, typeface);
					
				} catch (Exception e) {
					e.printStackTrace();
					// A failed load returns SANS_SERIF without caching, so the next call retries.
					return Typeface.SANS_SERIF;
				}
			}
			
			return typefaceCache.get(typefacePath);
		}
	}
}
