package com.norrebex.oauth;

/**
 * キャンディでのデコ購入の取引 (PointApi の startDecoTransaction / finishDecoTransaction のキャンディ版).
 * 開始の応答は {"status":200,"transaction_id","id"}, 残高が足りなければ失敗.
 */
public class CandyTransactionApi extends ApiBase
{
    public CandyTransactionApi(OAuthClient client, ApiConfig config)
    {
        this.client = client;
        this.config = config;
    }

    /**
     * 取引の開始
     * @param resource_id 対象のデコレーションID
     * @param shop_id ショップID
     */
    public void purchase(String resource_id, String shop_id)
    {
        reset();

        apiPath = "/v1/candy/send/@me/startdecotransaction";
        method = "POST";
        signed = false;

        params.putString("contents_id", resource_id);
        params.putString("client_id", "2");
        params.putString("shop_id", shop_id);
        params.putString("lang_code", ApiUtils.getLangCode(context));
        params.putString("timestamp", ApiUtils.getTimestamp());

        tag = "candyTransaction.start";
        sendRequest(apiPath, params, filePath, method, destPath, signed, tag);
    }

    /**
     * 取引の終了 (ダウンロード完了): キャンディが引かれる
     * @param transaction_id トランザクションID
     */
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
