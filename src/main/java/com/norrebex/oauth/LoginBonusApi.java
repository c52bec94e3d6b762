package com.norrebex.oauth;

/**
 * デイリーログインボーナス (1 日 1 回キャンディ).
 * 応答は {"add_candy","candy"}, その日にもう受け取っていれば "".
 */
public class LoginBonusApi extends ApiBase
{
    public LoginBonusApi(OAuthClient client, ApiConfig config)
    {
        this.client = client;
        this.config = config;
    }

    public void request()
    {
        reset();

        apiPath = "/v1/candy/send/@me/loginbonus";
        method = "POST";
        signed = false;

        // 要引数
        params.putString("app_id", "2");
        params.putString("timestamp", ApiUtils.getTimestamp());

        tag = "candyLoginBonus.login";

        sendRequest(apiPath, params, filePath, method, destPath, signed, tag);
    }
}
