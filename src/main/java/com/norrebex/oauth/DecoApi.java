/*
 * Builds requests for decoration downloads and for event and limited-frame lists and objects. It
 * fills the request fields inherited from ApiBase and hands them to sendRequest or
 * sendNonBlockRequest. Each public request method calls reset() before setting anything, and the
 * download methods also store the caller's destination in destPath. getAppVersion supplies the
 * version for the limited-frame list, and clearCache forwards to the client.
 */
package com.norrebex.oauth;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class DecoApi extends ApiBase
{
    public DecoApi(OAuthClient client, ApiConfig config)
    {
        super();
        this.client = client;
        this.config = config;
    }
    
    /**
     * デコレーションリソースダウンロード
     * @param category  カテゴリパス
     * @param resourceId デコレーションID
     * @param destPath  保存先フルパス
     * @param shopId    ショップID
     */
    public void downloadDeco (String category, String resourceId, String destPath, String shopId)
    {
        reset();
        // Arguments are concatenated unescaped: category "frame", shopId "1", resourceId "10" and
        // lang "ja" give /v1/deco/get/frame/1/10/ja/2/<timestamp>/true, and a null argument
        // becomes the text null.
        apiPath = "/v1/deco/get/" + category + "/" + shopId + "/" + resourceId + "/" + ApiUtils.getLangCode(context) + "/2/" + ApiUtils.getTimestamp() + "/" + "true";
        method = "GET";
        // signed is true for every GET download in this class and false for the two POST list
        // calls.
        signed = true;
        this.destPath = destPath;
        tag = "deco.download";

        sendRequest(apiPath, params, filePath, method, this.destPath, signed, tag);
    }
    
    public void downloadCandy (String category, String resourceId, String destPath, String shopId)
    {
        reset();
        // Same path as downloadDeco with /candy appended, sent under its own tag.
        apiPath = "/v1/deco/get/" + category + "/" + shopId + "/" + resourceId + "/" + ApiUtils.getLangCode(context) + "/2/" + ApiUtils.getTimestamp() + "/" + "true/candy";
        method = "GET";
        signed = true;
        this.destPath = destPath;
        tag = "deco.candyDownload";

        sendRequest(apiPath, params, filePath, method, this.destPath, signed, tag);
    }
    
    /**
     * イベントデコ
     */
    public void getEventDecoList()
    {
        reset();
        apiPath = "/v1nonblock/eventdeco/info/list";
        method = "POST";
        signed = false;
        params.putString("lang_code", ApiUtils.getLangCode(context));
        params.putString("app_id", "2");
        tag = "nonblockEventDeco.info.list";
        
        sendNonBlockRequest(apiPath, params, filePath, method, destPath, signed, tag);
    }
    
    /**
     * イベントデコレーション取得
     * @param destPath    保存先フルパス
     */
    public void getEventDeco (String resourceId, String destPath)
    {
        reset();
        apiPath = "/v1nonblock/eventdeco/get/" + resourceId + "/2";
        method = "GET";
        signed = true;
        this.destPath = destPath;
        tag = "nonblockEventDeco.get";
        
        sendNonBlockRequest(apiPath, params, filePath, method, this.destPath, signed, tag);
    }

    /**
     * 限定フレームリスト取得
     */
    public void getShotThumbList (Context context)
    {
        reset();
        apiPath = "/v1nonblock/template/info/deco_manuallist";
        method = "POST";
        signed = false;
        // lang comes from the inherited context field, while version uses the context argument.
        params.putString("lang", ApiUtils.getLangCode(this.context));
        params.putString("app_id", "2");
        params.putString("version", getAppVersion(context));
        tag = "nonblockShotThumb.list";

        sendNonBlockRequest(apiPath, params, filePath, method, destPath, signed, tag);
    }
    
    /**
     * 限定フレームオブジェクト取得
     */
    public void getShotDeco (String shotId, String destPath)
    {
        reset();
        // No parameters are put; shotId and the language code travel in the path.
        apiPath = "/v1nonblock/template/get/" + shotId + "/" + ApiUtils.getLangCode(context) + "/2";
        method = "GET";
        signed = true;
        this.destPath = destPath;
        tag = "nonblockShotDeco.get";
        
        sendNonBlockRequest(apiPath, params, filePath, method, this.destPath, signed, tag);
    }
    
    /**
     * Returns the installed package's versionName, or "0.0.0" only when the package lookup throws
     * NameNotFoundException.
     */
    private String getAppVersion (Context context)
    {
        PackageManager packageManager = context.getPackageManager();
        String packageName = context.getPackageName();
        PackageInfo packageInfo = null;
        String version = "0.0.0";
        
        try {
            packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            return version;
        }
        
        return packageInfo.versionName;
    }
    
    public void clearCache ()
    {
        // Only cancels the client's pending requests; no cache is touched here.
        client.cancelPendingRequests();
    }
}
