/*
 * Downloads one image URL on a background thread and hands the decoded bitmap to an
 * ImageLoadCallback. doInBackground delegates to loadImage, and onPostExecute passes the result to
 * deliverBitmap on the main thread. Every failure path ends as a null bitmap and so as onError:
 * the activity is gone or finishing, no URL was given, or the download or decode threw.
 */
package jp.co.weltalin.android.lib.powerconnect.a;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import java.io.File;
import java.lang.ref.WeakReference;

import jp.co.weltalin.android.lib.powerconnect.PowerConnectState;
import jp.co.weltalin.android.lib.util2.BitmapLoader;
import jp.co.weltalin.android.lib.util2.FileDownloader;

/**
 * imageUrlから画像を読み込む。
 *
 */
class ImageLoadTask extends AsyncTask<String,Integer,Bitmap> {
    /**
     * Held weakly so a pending download does not keep a closed activity in memory.
     */
    private WeakReference activityRef;
    private ImageLoadCallback listener;

    public ImageLoadTask(Activity activity, ImageLoadCallback listener) {
        this.activityRef = new WeakReference(activity);
        this.listener = listener;
    }

    protected Bitmap loadImage(String... params) {
        Bitmap ret = null;
        Activity activity = (Activity)activityRef.get();
        // Returning null here still reaches the callback, as onError.
        if (activity == null) return ret;
        if(activity.isFinishing()) return ret;
        if (params.length > 0) {
            // Only the first URL is used; any further params are ignored.
            String imageUrl = params[0];
            if (PowerConnectState.isConnected()) {
                Log.d(CampaignDialogFragment.LOG_TAG, "imageUrl:" + imageUrl);
            }
            Uri uri = Uri.parse(imageUrl);
            // The last path segment becomes the downloaded file's name; for example, a URL whose
            // path ends in /img/banner.png gives banner.png.
            String fileName = uri.getLastPathSegment();
            if (PowerConnectState.isConnected()) {
                Log.d(CampaignDialogFragment.LOG_TAG, "fileName:" + fileName);
            }
            try {
                File imageFile = FileDownloader.downloadFile((Context)activityRef.get(), "GET", imageUrl, fileName);
                if (PowerConnectState.isConnected()) {
                    Log.d(CampaignDialogFragment.LOG_TAG, "imageFile:" + imageFile.getAbsolutePath() + " imageFile.length:" + imageFile.length());
                }
                ret = BitmapLoader.decodeFile(imageFile);
            } catch (Exception e) {
                if (PowerConnectState.isConnected()) {
                    Log.d(CampaignDialogFragment.LOG_TAG, "loadInBackground Error:", e);
                }
            }
        }
        return ret;
    }

    protected void deliverBitmap(Bitmap bitmap) {
        super.onPostExecute(bitmap);
        if (bitmap == null) {
            // アイコンを消す
            listener.onError();
        } else {
            listener.onSuccess(bitmap);
        }
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        deliverBitmap(bitmap);
    }

    @Override
    protected Bitmap doInBackground(String... params) {
        return loadImage(params);
    }
}
