/*
 * Requests the main and branch shop resource downloads through sendDownloadRequest, each saved to
 * a caller-given destPath.
 */
package com.norrebex.oauth;

import android.os.Environment;

public class ResourceApi extends ApiBase
{
    
    /**
     * Evaluated once when the class is initialised, from the external storage root at that moment.
     */
    public final static String resourceDir = Environment.getExternalStorageDirectory().getPath() + "/DECOPIC/.DS/";
    
    public ResourceApi (OAuthClient client, ApiConfig config)
    {
        this.client = client;
        this.config = config;
    }
    
    /**
     * メインリソースダウンロード
     * @param destPath  保存先フルパス
     */
    public void downloadMainResource (String destPath)
    {
        reset();
        // The language code and timestamp go into the path, so lang "ja" gives
        // /v1nonblock/shopresource/get/main/ja/2/<timestamp>.
        apiPath = "/v1nonblock/shopresource/get/main/" + ApiUtils.getLangCode(context) + "/2/" + ApiUtils.getTimestamp();
        method = "GET";
        signed = true;
        this.destPath = destPath;
        tag = "resource.mainDownload";
        
        sendDownloadRequest(apiPath, params, filePath, method, this.destPath, signed, tag);
    }
    
    /**
     * ブランチリソースダウンロード
     * @param destPath  保存先フルパス
     */
    public void downloadBranchResource (String destPath)
    {
        reset();
        // Identical to the main download except for the branch segment and the tag.
        apiPath = "/v1nonblock/shopresource/get/branch/" + ApiUtils.getLangCode(context) + "/2/" + ApiUtils.getTimestamp();
        method = "GET";
        signed = true;
        this.destPath = destPath;
        tag = "resource.branchDownload";
        
        sendDownloadRequest(apiPath, params, filePath, method, this.destPath, signed, tag);
    }
    
}
