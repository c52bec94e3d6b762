/*
 * Fetches notification icon bitmaps for GcmIntentService. For each key in the constructor's map,
 * the filename value is downloaded from the server's notification path into a cache folder on
 * external storage, decoded, and stored under the same key. The resulting map goes back to the
 * service on the UI thread through onIconsLoaded.
 */
package apps.android.dita.task;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import apps.android.common.util.LocalFileUtil;
import apps.android.common.util.ThrowableUtil;

import com.cfinc.decopic.GcmIntentService;

import java.util.HashMap;
import java.util.Map;
import com.norrebex.oauth.ApiBase;

/**
 * プッシュ通知アイコン取得タスクです。
 */
public class PushIconTask extends AsyncTask<String, Void, Map<String, Bitmap>> {

    private Context context;
    private GcmIntentService service;
    private Map<String, String> icons;

    public PushIconTask(Context context, GcmIntentService service, Map<String, String> icons) {
        this.context = context;
        this.service = service;
        this.icons = icons;
    }

    @Override
    protected Map<String, Bitmap> doInBackground(String... params) {
        return loadIcons(params);
    }

    @Override
    protected void onPostExecute(Map<String, Bitmap> result) {
        deliverIcons(result);
    }

    /**
     * アイコンを取得します。
     * 
     * @param params
     *            アイコンデータ
     * @return アイコン
     */
    protected Map<String, Bitmap> loadIcons(String... params) {
        Map<String, Bitmap> icons_ = new HashMap<String, Bitmap>();
        // Reads only the constructor's map, never the execute arguments; an empty map gives an
        // empty result.
        for (String key : this.icons.keySet()) {
            String file = this.icons.get(key);
            String url = ApiBase.getServerAddress(context) + "/static/notif/android/" + file;
            String dir = Environment.getExternalStorageDirectory().getPath() + "/Android/data/" + context.getPackageName()
                    + "/.PushIconCache/";
            // A key is kept only when the download reports 'success' and decoding yields a bitmap.
            // The result can therefore hold fewer keys than the input; for example, {big: a.png,
            // small: b.png} with b.png failing gives only big.
            if ("success".equals(LocalFileUtil.downloadFileWithStatus(url, dir, file))) {
                Bitmap bitmap = LocalFileUtil.loadBitmapFromDir(context, dir, file);
                if (bitmap != null) {
                    icons_.put(key, bitmap);
                }
            }
        }
        return icons_;
    }

    /**
     * アイコンを配布します。
     * 
     * @param result
     *            アイコン
     */
    protected void deliverIcons(Map<String, Bitmap> result) {
        // Any exception thrown by the service is logged, so a delivery failure does not propagate
        // out of onPostExecute.
        try {
            service.onIconsLoaded(context, result);
        } catch (Exception e) {
            Log.e("PushIconGetTask", "onPostExecute:" + ThrowableUtil.getStackTrace(e));
        }
    }
}
