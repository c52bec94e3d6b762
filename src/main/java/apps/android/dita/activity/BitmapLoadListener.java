/*
 * Callback for a background bitmap load; the bitmap it receives may be null.
 */
package apps.android.dita.activity;

import android.graphics.Bitmap;

import java.util.EventListener;

public abstract interface BitmapLoadListener extends EventListener
{
  public abstract void onBitmapLoaded(Bitmap paramBitmap);
}
