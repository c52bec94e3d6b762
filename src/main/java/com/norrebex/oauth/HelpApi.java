/*
 * Sends an unsigned POST for help information with a fixed app_id and the language code from the
 * inherited context, through sendNonBlockRequest.
 */
package com.norrebex.oauth;

public class HelpApi extends ApiBase
{
    public HelpApi(OAuthClient client, ApiConfig config)
    {
        this.client = client;
        this.config = config;
    }
    
    public void getHelpInfo()
    {
        reset();
        
        apiPath = "/v1nonblock/help/info";
        method = "POST";
        signed = false;
        
        // 要引数
        params.putString("app_id", "2");
        params.putString("lang", ApiUtils.getLangCode(context));
        
        tag = "help.get";
        
        sendNonBlockRequest(apiPath, params, filePath, method, destPath, signed, tag);
    }
}
