package com.norrebex.oauth;

/**
 * レビューのお礼のキャンディ (1 人 1 回).
 * 応答は {"add_candy","candy"}, もう受け取っていれば失敗.
 */
public class ReviewBonusApi extends ApiBase
{
    public ReviewBonusApi(OAuthClient client, ApiConfig config)
    {
        this.client = client;
        this.config = config;
    }

    public void request()
    {
        reset();

        apiPath = "/v1/candy/send/@me/reviewbonus";
        method = "POST";
        signed = false;

        // 要引数
        params.putString("app_id", "2");
        params.putString("version", ApiUtils.getVersionName(context));

        tag = "candyReviewBonus.get";

        sendRequest(apiPath, params, filePath, method, destPath, signed, tag);
    }
}
