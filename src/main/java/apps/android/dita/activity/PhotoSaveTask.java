/*
 * Loads a photo from a path in the background, rotates it by its EXIF angle and scales it to fit
 * the current display mode. It then writes the result as a PNG into one fixed file under the app's
 * data directory and reports success to a listener on the UI thread. A loading dialog is shown
 * from construction until onPostResult or onCancelled closes it. The decode, transform and save
 * steps each retry once after a garbage collection when memory runs out.
 */
package apps.android.dita.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import apps.android.common.util.ThrowableUtil;

import java.io.File;

class PhotoSaveTask extends AsyncTask {
  final DitaCommonActivity activity;
  private BooleanResultListener listener;

  /**
   * The dialog opens here, before execute, so both the result path and the cancel path must close
   * it.
   */
  public PhotoSaveTask(DitaCommonActivity paramDitaCommonActivity, BooleanResultListener listener) {
    this.activity = paramDitaCommonActivity;
    this.listener = listener;
    paramDitaCommonActivity.showLoadingDialog();
  }

  protected Boolean decodeAndSave(String... paramVarArgs) {
    String str1 = paramVarArgs[0];
    boolean success;
    try {
      // The rotation, in degrees, is read before decoding. A rotation of 90 or 270 swaps which
      // bitmap side is measured against the screen when scaling.
      int rotation = DitaCommonActivity.getExifRotation(activity, str1);
      Bitmap localBitmap1 = null;
      try {
        localBitmap1 = activity.imageHelper.decodeFile2(str1);
        // A null decode is treated like a memory failure: garbage is collected and the decode
        // retried. Below API 11 the retry decodes with a sample size instead of at full size.
        if (localBitmap1 == null) {
          System.gc();
          if (11 <= Build.VERSION.SDK_INT)
          {
            Bitmap localBitmap2 = activity.imageHelper.decodeFile2(str1);
            localBitmap1 = localBitmap2;
          }
          else
          {
            // Decode with a sample size derived from the screen size
            BitmapFactory.Options localOptions = new BitmapFactory.Options();
            localOptions.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(str1, localOptions);
            // The sample size is the integer ratio of image to screen: a 2000 pixel wide image on
            // a 720 pixel wide screen gives 2000 / 720 = 2, halving each side. An image wider than
            // the screen is sampled by width. Otherwise an image shorter than the screen is
            // decoded unsampled, and one at least as tall is sampled by height.
            if (activity.getScreenWidth().intValue() < localOptions.outWidth)
            {
              localOptions.inSampleSize = (localOptions.outWidth / activity.getScreenWidth().intValue());
              localOptions.inJustDecodeBounds = false;
              localBitmap1 = BitmapFactory.decodeFile(str1, localOptions);
            }
            else if (activity.getScreenHeight().intValue() > localOptions.outHeight)
            {
              Bitmap localBitmap3 = activity.imageHelper.decodeFile2(str1);
              localBitmap1 = localBitmap3;
            }
            else
            {
              localOptions.inSampleSize = (localOptions.outHeight / activity.getScreenHeight().intValue());
              localOptions.inJustDecodeBounds = false;
              localBitmap1 = BitmapFactory.decodeFile(str1, localOptions);
            }
          }
        }
      } catch (OutOfMemoryError localOutOfMemoryError1) {
        Log.e("DitaCommonActivity", "doInBackground:" + ThrowableUtil.getStackTrace(localOutOfMemoryError1));
        System.gc();
        try
        {
          // This is the same recovery as the null case above. A second OutOfMemoryError logs the
          // failure and ends the task with false.
          if (11 <= Build.VERSION.SDK_INT)
          {
            Bitmap localBitmap4 = activity.imageHelper.decodeFile2(str1);
            localBitmap1 = localBitmap4;
          }
          else
          {
            BitmapFactory.Options localOptions = new BitmapFactory.Options();
            localOptions.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(str1, localOptions);
            if (activity.getScreenWidth().intValue() < localOptions.outWidth)
            {
              localOptions.inSampleSize = (localOptions.outWidth / activity.getScreenWidth().intValue());
              localOptions.inJustDecodeBounds = false;
              localBitmap1 = BitmapFactory.decodeFile(str1, localOptions);
            }
            else if (activity.getScreenHeight().intValue() > localOptions.outHeight)
            {
              Bitmap localBitmap5 = activity.imageHelper.decodeFile2(str1);
              localBitmap1 = localBitmap5;
            }
            else
            {
              localOptions.inSampleSize = (localOptions.outHeight / activity.getScreenHeight().intValue());
              localOptions.inJustDecodeBounds = false;
              localBitmap1 = BitmapFactory.decodeFile(str1, localOptions);
            }
          }
        }
        catch (OutOfMemoryError localOutOfMemoryError2) {
          Log.e("DitaCommonActivity", "doInBackground:" + ThrowableUtil.getStackTrace(localOutOfMemoryError2));
          System.gc();
          activity.logException("setOrgBmpFrmPath()::GraphicUtil.loadBitmap()");
          return false;
        }
      }
      // Scale depends on whether the image is rotated by 90 or 270 degrees
      float scaleFactor = 1.0F;
      // Upright, mode 1 fits the width to the screen less a 15 dp margin rounded to pixels: a 720
      // wide screen at density 2 gives 720 - 30 = 690, so a 1380 wide bitmap scales by 0.5. Mode 0
      // fits a portrait image's height to 640 and otherwise its width to 480, and any other mode
      // keeps 1. Rotated by 90 or 270, the same rules use the opposite sides, and every mode other
      // than 1 takes the 640 and 480 rule.
      if ((rotation == 0) || (rotation == 180))
      {
        if (DitaCommonActivity.displayStore.getDisplayMode() == 1)
          scaleFactor = (float) (activity.getScreenWidth().intValue() - (int)(15.0F * activity.density + 0.5F)) / localBitmap1.getWidth();
        else if (DitaCommonActivity.displayStore.getDisplayMode() == 0)
          if (localBitmap1.getWidth() < localBitmap1.getHeight())
            scaleFactor = 640.0F / localBitmap1.getHeight();
          else
            scaleFactor = 480.0F / localBitmap1.getWidth();
      }
      else if (DitaCommonActivity.displayStore.getDisplayMode() == 1)
        scaleFactor = (float) (activity.getScreenWidth().intValue() - (int)(15.0F * activity.density + 0.5F)) / localBitmap1.getHeight();
      else if (localBitmap1.getHeight() < localBitmap1.getWidth())
        scaleFactor = 640.0F / localBitmap1.getWidth();
      else {
        scaleFactor = 480.0F / localBitmap1.getHeight();
      }
      // Rotation comes before the uniform scale. createBitmap applies both with filtering in one
      // pass, so a rotated result has the scaled, swapped dimensions.
      Matrix scaleMatrix = new Matrix();
      scaleMatrix.preRotate(rotation);
      scaleMatrix.postScale(scaleFactor, scaleFactor);
      Bitmap localBitmap6 = null;
      try {
        localBitmap6 = Bitmap.createBitmap(localBitmap1, 0, 0, localBitmap1.getWidth(), localBitmap1.getHeight(), scaleMatrix, true);
      }
      catch (OutOfMemoryError localOutOfMemoryError3)
      {
        Log.e("DitaCommonActivity", "doInBackground:" + ThrowableUtil.getStackTrace(localOutOfMemoryError3));
        System.gc();
        try
        {
          localBitmap6 = Bitmap.createBitmap(localBitmap1, 0, 0, localBitmap1.getWidth(), localBitmap1.getHeight(), scaleMatrix, true);
        }
        catch (OutOfMemoryError localOutOfMemoryError4) {
          Log.e("DitaCommonActivity", "doInBackground:" + ThrowableUtil.getStackTrace(localOutOfMemoryError4));
          System.gc();
          activity.logException("setOrgBmpFrmPath()::Bitmap.createBitmap()");
          return false;
        }
      }
      // Output always goes to tmpPhoto/orgBitmap.png under the data directory path joined with the
      // package name. The folder is created if missing, and any earlier file is deleted, so each
      // run replaces it.
      String str3 = Environment.getDataDirectory().getPath() + "/data/" + activity.getPackageName() + "/tmpPhoto/";
      String str4 = str3 + "orgBitmap" + ".png";
      File localFile1 = new File(str3);
      if (!localFile1.exists())
        localFile1.mkdirs();
      File localFile2 = new File(str4);
      if (localFile2.exists())
        localFile2.delete();
      try {
        // A failed save recycles the scaled bitmap before returning false, and a successful one
        // recycles it afterwards, so it is freed on every path out of this block that returns.
        if (!activity.imageHelper.saveBitmapPng(localBitmap6, str4))
        {
          if (!localBitmap6.isRecycled())
            localBitmap6.recycle();
          return false;
        }
      }
      catch (OutOfMemoryError localOutOfMemoryError5)
      {
        Log.e("DitaCommonActivity", "doInBackground:" + ThrowableUtil.getStackTrace(localOutOfMemoryError5));
        System.gc();
        if (!activity.imageHelper.saveBitmapPng(localBitmap6, str4))
        {
          if (!localBitmap6.isRecycled())
            localBitmap6.recycle();
          return false;
        }
      }
      if (!localBitmap6.isRecycled())
        localBitmap6.recycle();
      success = true;
    } catch (NullPointerException e) {
      Log.e("DitaCommonActivity", "doInBackground:" + ThrowableUtil.getStackTrace(e));
      success = false;
    }
    return success;
  }

  protected void onPostResult(Boolean success) {
    if (this.listener != null)
      this.listener.onBooleanResult(success);
    this.activity.dismissLoadingDialog();
  }

  /**
   * Drops the listener and closes the dialog the constructor opened.
   */
  protected void onCancelled() {
    if (this.listener != null)
      this.listener = null;
    this.activity.dismissLoadingDialog();
  }

  @Override
  protected Object doInBackground(Object[] objects) {
    // Only the first parameter is used. It is cast to String and passed to decodeAndSave as a
    // one-element varargs array.
    return decodeAndSave((String) objects[0]);
  }

  @Override
  protected void onPostExecute(Object o) {
    onPostResult((Boolean) o);
  }
}
