/*
 * Uploads a photo file with a message and two category ids through sendRequest.
 */
package com.norrebex.oauth;

public class PhotoApi extends ApiBase
{
    
    public PhotoApi (OAuthClient client, ApiConfig config)
    {
        this.client = client;
        this.config = config;
    }
    
    /**
     * 写真投稿
     * @param filePath      写真ファイルのフルパス
     * @param message       メッセージ
     * @param pc            親カテゴリID
     * @param c             子カテゴリID
     */
    public void uploadPhoto (String filePath, String message, int pc, int c)
    {
        reset();
        apiPath = "/v1/photo/update";
        method = "POST";
        signed = false;
        // The photo path is stored in the inherited filePath and passed on; destPath stays as
        // reset() left it.
        this.filePath = filePath;
        
        params.putString("message", message);
        // Category ids are sent as decimal strings, so pc 3 and c 12 go out as "3" and "12".
        params.putString("parent_category_id", Integer.toString(pc));
        params.putString("current_category_id", Integer.toString(c));
        params.putString("timestamp", ApiUtils.getTimestamp());
        
        tag = "photo.upload";
        
        sendRequest(apiPath, params, this.filePath, method, destPath, signed, tag);
    }
}
