/*
 * Sends an unsigned POST for all notifications on the fixed @me path, with app_id, version name
 * and language code, through sendRequest.
 */
package com.norrebex.oauth;

public class NotifApi extends ApiBase
{
    public NotifApi(OAuthClient client, ApiConfig config)
    {
        this.client = client;
        this.config = config;
    }
    
    /**
     * デコピック全てのお知らせ取得
     */
    public void getAllNotifications()
    {
        reset();
        
        apiPath = "/v1/notif/get/decopic/@me/all";
        method = "POST";
        signed = false;
        
        // 要引数
        params.putString("app_id", "2");
        params.putString("version", ApiUtils.getVersionName(context));
        params.putString("lang", ApiUtils.getLangCode(context));
        
        tag = "Notif.getAll";
        
        sendRequest(apiPath, params, filePath, method, destPath, signed, tag);
    }
}
