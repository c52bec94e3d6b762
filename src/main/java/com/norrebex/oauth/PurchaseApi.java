/*
 * Builds purchase requests: issuing a purchase hash, sending a store signature and receipt for
 * verification, fetching the coin page and reporting errors. All but one set the inherited request
 * fields and call sendRequest. sendPurchaseDataForResult builds the same body as sendPurchaseData
 * but calls client.sendRequestSync and returns its map.
 */
package com.norrebex.oauth;

import java.util.HashMap;

public class PurchaseApi extends ApiBase
{
    public PurchaseApi(OAuthClient client, ApiConfig config)
    {
        this.client = client;
        this.config = config;
    }
    
    /** 購入情報用ハッシュの取得 */
    public void preparePurchase(String purchase_id)
    {
        reset();
        
        apiPath = "/v1/purchase/send/issue/purchase";
        method = "POST";
        signed = false;
        
        // 要引数
        params.putString("purchase_id", purchase_id);
        // Only the purchase id and a timestamp are put.
        params.putString("timestamp", ApiUtils.getTimestamp());
        
        tag = "purchase.preparePurchase";
        
        sendRequest(apiPath, params, filePath, method, destPath, signed, tag);
    }
    
    /** 認証 */
    public void sendPurchaseData(String signature, String receipt)
    {
        reset();
        
        apiPath = "/v1/purchase/send/buyforandroidv3";
        method = "POST";
        signed = false;
        
        // 要引数
        params.putString("signature", signature);
        params.putString("transaction_receipt", receipt);
        params.putString("timestamp", ApiUtils.getTimestamp());
        params.putString("version", ApiUtils.getVersionName(context));
        // The purchase calls send app_id "1", while getCoinPage sends client_id "2".
        params.putString("app_id", "1");
        
        tag = "purchase.sendPurchaseData";
        
        sendRequest(apiPath, params, filePath, method, destPath, signed, tag);
    }
    
    /** 認証 後返り値あり*/
    public HashMap<String, Object> sendPurchaseDataForResult(String signature, String receipt)
    {
        reset();
        
        apiPath = "/v1/purchase/send/buyforandroidv3";
        method = "POST";
        // filePath is set to an empty string explicitly before the synchronous call.
        filePath = "";
        signed = false;
        
        // 要引数
        params.putString("signature", signature);
        params.putString("transaction_receipt", receipt);
        params.putString("timestamp", ApiUtils.getTimestamp());
        params.putString("version", ApiUtils.getVersionName(context));
        params.putString("app_id", "1");
        
        tag = "purchase.sendPurchaseData";
        
        // Bypasses sendRequest: the call takes no destPath, passes null as its last argument and
        // returns the client's map directly.
        return client.sendRequestSync(apiPath, params, filePath, method, signed, true, null);
    }
    
    /** デコインページを取得 */
    public void getCoinPage ()
    {
        reset();
        
        apiPath = "/v1/purchase/get/coinpage2";
        method = "POST";
        signed = false;
        
        // 要引数
        params.putString("client_id", "2");
        params.putString("version", ApiUtils.getVersionName(context));
        
        tag = "purchase.getCoinpage";
        
        sendRequest(apiPath, params, filePath, method, destPath, signed, tag);
    }
    
    /** エラーログ送信 */
    public void sendErrorLog(String signature, String errcode)
    {
        reset();
        
        apiPath = "/v1/purchase/send/errorlogforandroid";
        method = "POST";
        signed = false;
        
        // 要引数
        params.putString("transaction_receipt", signature);
        params.putString("errcode", errcode);
        params.putString("version", ApiUtils.getVersionName(context));
        params.putString("app_id", "1");
        
        tag = "purchase.sendErrorLog";
        
        sendRequest(apiPath, params, filePath, method, destPath, signed, tag);
    }
}
