/*
 * Requests a font file and the font list through sendNonBlockRequest, after reset() on the shared
 * request fields.
 */
package com.norrebex.oauth;

public class FontApi extends ApiBase
{
    public FontApi(OAuthClient client, ApiConfig config)
    {
        this.client = client;
        this.config = config;
    }
    
    public void downloadFont(String name, String path)
    {
        reset();
        
        apiPath = "/v1nonblock/font/get/" + name;
        method = "GET";
        signed = true;
        // The target goes into filePath, not destPath: path "fonts" and name "A.ttf" give
        // fonts/A.ttf, and the server path also ends in A.ttf.
        filePath = path + "/" + name;
        tag = "nonblockfont.download";
        
        sendNonBlockRequest(apiPath, params, filePath, method, destPath, signed, tag);
    }
    
    public void getFontList(String lang)
    {
        reset();
        
        apiPath = "/v1nonblock/font/info/decopic_manuallist";
        method = "POST";
        signed = false;

        // The language is the caller's argument, not the context-derived code used elsewhere.
        params.putString("lang", lang);
        params.putString("app_id", "2");
        params.putString("app_name", "DECOPIC");
        tag = "nonblockfont.getdecopicfontmanuallist";
        
        sendNonBlockRequest(apiPath, params, filePath, method, destPath, signed, tag);
    }
}
