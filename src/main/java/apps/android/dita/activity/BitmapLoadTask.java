/*
 * Decodes one image file into a bitmap on a background thread and hands it to a listener on the UI
 * thread. A loading dialog stays up from construction until the result or a cancellation arrives.
 */
package apps.android.dita.activity;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;

import apps.android.common.util.ThrowableUtil;

class BitmapLoadTask extends AsyncTask
{
  final DitaCommonActivity activity;
  BitmapLoadListener listener;

  public BitmapLoadTask(DitaCommonActivity paramDitaCommonActivity, BitmapLoadListener listener)
  {
    this.activity = paramDitaCommonActivity;
    this.listener = listener;
    // The dialog opens as soon as the task is built, before execute, so onBitmapResult and
    // onCancelled each close it.
    paramDitaCommonActivity.showLoadingDialog();
  }

  protected Bitmap loadBitmap(String[] paramArrayOfString)
  {
    Bitmap localBitmap = null;
    String str = paramArrayOfString[0];
    try
    {
      localBitmap = this.activity.imageHelper.decodeFile2(str);
    }
    catch (OutOfMemoryError localOutOfMemoryError1)
    {
      Log.e("DitaCommonActivity", "doInBackground GC Will Do:" + ThrowableUtil.getStackTrace(localOutOfMemoryError1));
      System.gc();
      // Retry once after garbage collection
      try
      {
        localBitmap = this.activity.imageHelper.decodeFile2(str);
      }
      catch (OutOfMemoryError localOutOfMemoryError2)
      {
        // A second OutOfMemoryError ends the attempts and leaves the result null, which the
        // listener then receives as a null bitmap.
        Log.e("DitaCommonActivity", "doInBackground GC Will Do:" + ThrowableUtil.getStackTrace(localOutOfMemoryError2));
        System.gc();
      }
    }
    return localBitmap;
  }

  protected void onBitmapResult(Bitmap result)
  {
    if (this.listener != null)
      this.listener.onBitmapLoaded(result);
    else
      this.activity.logException("BitmapLoadAsynctask()::BitmapLoadListener");
    this.activity.dismissLoadingDialog();
  }

  protected void onCancelled()
  {
    if (this.listener != null)
      this.listener = null;
    this.activity.dismissLoadingDialog();
  }


  @Override
  protected Object doInBackground(Object[] objects) {
    // The cast needs the caller to pass the parameters as a String array; only its first path is
    // read.
    return loadBitmap((String[]) objects);
  }

  @Override
  protected void onPostExecute(Object o) {
    onBitmapResult((Bitmap) o);
  }
}
