/*
 * Sends one unsigned POST for start-up check information, carrying app_id, language, installed
 * version name and device model, through sendNonBlockRequest.
 */
package com.norrebex.oauth;

import android.os.Build;

public class InitialCheckApi extends ApiBase
{
    public InitialCheckApi(OAuthClient client, ApiConfig config)
    {
        this.client = client;
        this.config = config;
    }
    
    public void getInitialCheckInfo()
    {
        reset();
        
        apiPath = "/v1nonblock/initialcheck/info/all";
        method = "POST";
        signed = false;
        
        // 要引数
        params.putString("app_id", "2");
        params.putString("lang", ApiUtils.getLangCode(context));
        params.putString("version", ApiUtils.getVersionName(context));
        // Build.MODEL is the platform's device model string, sent under device_name.
        params.putString("device_name", Build.MODEL);
        
        tag = "nonblockInitialCheck.info";

        sendNonBlockRequest(apiPath, params, filePath, method, destPath, signed, tag);
    }
}
