/*
 * Receives the outcome of one ImageLoadTask, called from onPostExecute on the main thread.
 */
package jp.co.weltalin.android.lib.powerconnect.a;

import android.graphics.Bitmap;

public interface ImageLoadCallback {
    public void onSuccess(Bitmap bitmap);
    public void onError();
}
