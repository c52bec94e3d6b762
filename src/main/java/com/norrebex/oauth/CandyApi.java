package com.norrebex.oauth;

/**
 * キャンディでのデコ購入 (PointApi の start/finishDecoTransaction のキャンディ版).
 * 応答は開始が {"status","transaction_id","id"}, 終了が {"status","point","candy"}.
 */
public class CandyApi extends ApiBase
{
    public CandyApi(OAuthClient client, ApiConfig config)
    {
        this.client = client;
        this.config = config;
    }

    /** キャンディのデコのダウンロード開始通知 */
    public void purchase(String contents_id, String shop_id)
    {
        reset();

        apiPath = "/v1/candy/send/@me/startdecotransaction";
        method = "POST";
        signed = false;

        params.putString("contents_id", contents_id);
        params.putString("client_id", "2");
        params.putString("shop_id", shop_id);
        params.putString("lang_code", ApiUtils.getLangCode(context));
        params.putString("timestamp", ApiUtils.getTimestamp());

        tag = "candyTransaction.start";
        sendRequest(apiPath, params, filePath, method, destPath, signed, tag);
    }

    /** キャンディのデコのダウンロード完了通知 */
    public void confirm(String transaction_id)
    {
        reset();

        apiPath = "/v1/candy/send/@me/enddecotransaction";
        method = "POST";
        signed = false;

        params.putString("transaction_id", transaction_id);
        params.putString("client_id", "2");
        params.putString("timestamp", ApiUtils.getTimestamp());

        tag = "candyTransaction.end";
        sendRequest(apiPath, params, filePath, method, destPath, signed, tag);
    }
}
