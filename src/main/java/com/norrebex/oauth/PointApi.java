/*
 * Sends three unsigned POSTs about points: a balance lookup and the start and end notices of a
 * paid decoration download. Every call places the user id in the path, and the two transaction
 * calls add a fixed client_id and a timestamp from ApiUtils.
 */
package com.norrebex.oauth;

public class PointApi extends ApiBase
{
    
    public PointApi (OAuthClient client, ApiConfig config)
    {
        this.client = client;
        this.config = config;
    }
    
    /**
     * ポイント確認
     * @param user_id　ユーザーID
     */
    public void getPoint (String user_id)
    {
        reset();
        
        // user_id is concatenated unescaped, so "42" gives /v1/point/info/42/point.
        apiPath = "/v1/point/info/" + user_id + "/point";
        method = "POST";
        signed = false;
        
        tag = "point.getPoint";
        sendRequest(apiPath, params, filePath, method, destPath, signed, tag);
    }
    
    /**
     * 有料デコレーションのダウンロード開始通知
     * @param target_id 対象のユーザーID
     * @param resource_id 対象のデコレーションID
     * @param shop_id ショップID
     */
    public void startDecoTransaction (String target_id, String resource_id, String shop_id)
    {
        reset();
        
        apiPath = "/v1/point/send/" + target_id + "/startdecotransaction";
        method = "POST";
        signed = false;
        
        // The resource_id argument travels as contents_id.
        params.putString("contents_id", resource_id);
        params.putString("client_id", "2");
        params.putString("shop_id", shop_id);
        params.putString("lang_code", ApiUtils.getLangCode(context));
        params.putString("timestamp", ApiUtils.getTimestamp());
        
        tag = "point.sendDowncheck";
        sendRequest(apiPath, params, filePath, method, destPath, signed, tag);
    }
    
    /**
     * 有料デコレーションのダウンロード完了通知
     * @param target_id 対象のユーザーID
     * @param transaction_id トランザクションID
     */
    public void finishDecoTransaction (String target_id, String transaction_id)
    {
        reset();
        
        // This method does not get transaction_id from startDecoTransaction; the caller must
        // supply it.
        apiPath = "/v1/point/send/" + target_id + "/enddecotransaction";
        method = "POST";
        signed = false;
        
        params.putString("transaction_id", transaction_id);
        params.putString("client_id", "2");
        params.putString("timestamp", ApiUtils.getTimestamp());
        
        tag = "point.sendDownfinish";
        sendRequest(apiPath, params, filePath, method, destPath, signed, tag);
        
    }
    
}
