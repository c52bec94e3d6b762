/*
 * Dialog for the news web view screen with the ShotDialog theme, which inflates its layout as soon
 * as it is constructed.
 */
package apps.android.dita.activity;

import android.app.Dialog;
import android.content.Context;
import android.view.InflateException;

import com.sahsdffsdgjiuweg.ernge93.R;

class NewsWebDialog extends Dialog {
	
	final NewsWebViewActivity	activity;
	
	public NewsWebDialog(NewsWebViewActivity c, Context context) {
		super(context, R.style.Theme_ShotDialog);
		activity = c;
		// Inflate and memory failures both leave as a new OutOfMemoryError, so the original stack
		// trace is not kept.
		try {
	        setContentView(R.layout.news_web_dialog);
        } catch (InflateException e) {
			throw new OutOfMemoryError();
        } catch (OutOfMemoryError e) {
			throw new OutOfMemoryError();
        }
	}
}
