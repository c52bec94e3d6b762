/*
 * Runs on a worker thread started by webviewCallFbImage to fetch a 120x120 square profile picture
 * for the id held in owner.mFbId. It requests <server>/<id>/picture, passing a temporary file path
 * under the app's data directory, and reads that file back when the status is at most 200. The
 * bytes are Base64-encoded and sent to owner.mFbHandler as message what=1, whose handler hands
 * them to the page's callbackCameraRoll. Failures are only logged, so the page then gets no
 * callback.
 */
package com.norrebex.oauth;

import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import apps.android.common.util.LocalFileUtil;
import apps.android.common.util.ThrowableUtil;

class FbImageFetcher implements Runnable {
    final JsBridge owner;
    
    FbImageFetcher(JsBridge ref) {
        owner = ref;
    }
    
    public void run() {
        try {
            // The directory is created on demand, and every fetch reuses the same file name, so
            // the file holds only the latest picture.
            String path = Environment.getDataDirectory().getPath() + "/data/" + owner.mLauncherActivity.getPackageName() + "/tmpPhoto/";
            File file = new File(path);
            if(!file.exists()) {
                file.mkdirs();
            }
            String filepath = path + "tmpFbImage.png";
            Bundle params = new Bundle();
            params.putString("type", "square");
            params.putString("width", "120");
            params.putString("height", "120");
            Map<String, Object> result = ApiUtils.sendRequest(ApiBase.getServerAddress(owner.mLauncherActivity) + "/" +
                    owner.mFbId + 
                    "/picture", "GET", params, true, filepath);
    
            String status = result.get("status").toString();
            // Any status up to and including 200 counts as success; a missing "status" entry makes
            // toString() throw, which the catch below logs.
            if(Integer.parseInt(status) <= 200) {
                byte[] imageBinary = LocalFileUtil.readFileBytes(filepath);
    
                if(imageBinary != null) {
                    Message msg = new Message();
                    Bundle data = new Bundle();
                    data.putString("image_string", ApiUtils.encodeBase64(imageBinary));
                    msg.setData(data);
                    // what=1 is the only code mFbHandler acts on.
                    msg.what= 1;
                    owner.mFbHandler.sendMessage(msg);
                }
            }
        } catch (IOException e) {
            Log.e("NorrebexJsBridge", "webviewCallFbImage:runLooper:run" + ThrowableUtil.getStackTrace(e));
        } catch (Exception e) {
            Log.e("NorrebexJsBridge", "webviewCallFbImage:runLooper:run" + ThrowableUtil.getStackTrace(e));
        }
    }
}
