/*
 * Saves a bitmap in the background twice: as a PNG working copy in the app's data directory and as
 * a full-quality JPEG in an app folder on external storage. The JPEG path is stored in
 * TmpFilePathPrefs, stamped with the current EXIF date and handed to the listener on the UI thread
 * along with the success flag. Each write retries once after a garbage collection if memory runs
 * out. Cancelling drops the listener and recycles the bitmap.
 */
package apps.android.dita.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.os.AsyncTask;
import android.os.Environment;
import android.text.format.DateFormat;
import android.util.Log;

import com.sahsdffsdgjiuweg.ernge93.R;

import apps.android.common.util.ThrowableUtil;
import apps.android.dita.prefs.TmpFilePathPrefs;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

class SaveBitmapTask extends AsyncTask<String, Void, Boolean> {
    final DitaCommonActivity activity;
    private OnSaveResultListener listener;
    private Bitmap bitmap;
    /**
     * Set before the JPEG write, so the listener may get a path even when the task reports
     * failure; it stays null if the task fails before that point.
     */
    private String savedPath;

    public SaveBitmapTask(DitaCommonActivity ditaCommonActivity, Bitmap bitmap, OnSaveResultListener listener) {
        this.activity = ditaCommonActivity;
        this.listener = listener;
        this.bitmap = bitmap;
    }

    /** アプリのフォルダ (/sdcard/<app_name>/) の, 日時の名前の JPEG のパス */
    static String newGalleryPath(Context context) {
        String dirPath = (Environment.getExternalStorageDirectory()).getPath() + "/" + context.getString(R.string.app_name);
        File dir = new File(dirPath);
        if (!dir.exists()) dir.mkdirs();
        // The name has one-second resolution, so two saves within the same second get the same
        // path.
        return dirPath + "/" + (DateFormat.format("yyyy-MM-dd_kk.mm.ss", System.currentTimeMillis())).toString() + ".jpg";
    }

    protected Boolean doInBackground(String... params) {
        String tmpPath = Environment.getDataDirectory().getPath() + "/data/" + activity.getPackageName() + "/tmpPhoto/orgBitmap.png";

        if (bitmap == null | listener == null | "".equals(tmpPath)) {
            return false;
        }
        try {
            // On OutOfMemoryError the collector is requested once and the write is retried; a
            // second failure ends the task with false.
            activity.imageHelper.saveBitmapPng(bitmap, tmpPath);
        } catch (OutOfMemoryError e) {
            Log.e("DitaCommonActivity", "doInBackground:" + ThrowableUtil.getStackTrace(e));
            System.gc();
            try {
                activity.imageHelper.saveBitmapPng(bitmap, tmpPath);
            } catch (OutOfMemoryError e1) {
                Log.e("DitaCommonActivity", "doInBackground:" + ThrowableUtil.getStackTrace(e1));
                return false;
            }
        }

        savedPath = newGalleryPath(activity);
        try {
            activity.imageHelper.saveBitmap(bitmap, savedPath, Bitmap.CompressFormat.JPEG, 100);
        } catch (OutOfMemoryError e) {
            Log.e("DitaCommonActivity", "doInBackground:" + ThrowableUtil.getStackTrace(e));
            System.gc();
            try {
                activity.imageHelper.saveBitmap(bitmap, savedPath, Bitmap.CompressFormat.JPEG, 100);
            } catch (OutOfMemoryError e1) {
                Log.e("DitaCommonActivity", "doInBackground:" + ThrowableUtil.getStackTrace(e1));
                return false;
            }
        }
        // The path is recorded before the EXIF step, so it is kept even if stamping fails.
        TmpFilePathPrefs tmpFilePathPrefs = new TmpFilePathPrefs(activity.getApplicationContext());
        tmpFilePathPrefs.setDecoFilePath(savedPath);

        if (savedPath != null) {
            ExifInterface exif;
            try {
                exif = new ExifInterface(savedPath);
                // EXIF dates use colons in the date part and a 24-hour clock.
                SimpleDateFormat df = new SimpleDateFormat("yyyy:MM:dd HH:mm:ss");
                String dateStr = df.format(new Date(System.currentTimeMillis()));
                exif.setAttribute(ExifInterface.TAG_DATETIME, dateStr);
                exif.saveAttributes();
            } catch (IOException e) {
                Log.e("DitaCommonActivity", "doInBackground:" + ThrowableUtil.getStackTrace(e));
                return false;
            }
        }

        return true;
    }

    protected void deliverResult(Boolean pass) {
        if (listener != null) listener.onSaveComplete(pass, savedPath);
    }

    @Override
    protected void onPostExecute(Boolean pass) {
        deliverResult(pass);
    }

    /**
     * Runs instead of onPostExecute after cancellation, so no result is delivered; the bitmap is
     * recycled here, so the caller must not use it after cancelling.
     */
    @Override
    protected void onCancelled() {
        // 結果不要なのでnull
        listener = null;
        // ビットマップを開放して、nullに
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
            bitmap = null;
        }
    }
}
