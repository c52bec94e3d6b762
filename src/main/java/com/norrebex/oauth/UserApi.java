/*
 * Builds user-account requests: profile lookup, SNS registration, exit-key and exit-service calls,
 * a guest check, and the guest registration and recovery handshakes. Each calls reset() first and
 * fills the request fields inherited from ApiBase. The profile and account calls go through
 * sendRequest, while the guest session and token calls use sendNonBlockRequest.
 */
package com.norrebex.oauth;

import android.content.Context;

public class UserApi extends ApiBase
{
    
    public UserApi (OAuthClient client, ApiConfig config)
    {
        this.client = client;
        this.config = config;
    }
    
    /**
     * ユーザー情報取得
     * @param user_id　ユーザーID
     */
    public void getUserInfo (String user_id)
    {
        reset();
        
        // user_id goes into the path unescaped, and no parameters are put.
        apiPath = "/v1/people/info/" + user_id;
        method = "GET";
        signed = false;
        
        tag = "users.getInfo";
        sendRequest(apiPath, params, filePath, method, destPath, signed, tag);
    }

    /**
     * SNSごとのユーザー登録とトークン発行
     * @param sns_id  SNSごとのユーザーID
     * @param sns_category  SNSカテゴリー
     * @param sns_nickname  SNSごとのニックネーム
     */
    public void registSnsUser (String sns_id, String sns_category, String sns_nickname)
    {
        reset();
        
        // signed is never set here, so it keeps whatever reset() left, and lang_code is read from
        // the client rather than from ApiUtils.
        apiPath = "/v1/people/info/registbysns";
        
        /** SNSごとのユーザーID */
        params.putString("sns_id",sns_id);
        
        /** SNSカテゴリー */
        params.putString("sns_category",sns_category);
        
        /** SNSごとのニックネーム */
        params.putString("sns_nickname",sns_nickname);
        
        /** 言語コード */
        params.putString("lang_code", client.getLangCode());

        /** POST or GET */
        method = "POST";
        
        /** タグ */
        tag = "users.infoRegistSNS";
        
        sendRequest(apiPath, params, filePath, method, destPath, signed, tag);

    }

    public void getExitAuthKey (String user_id)
    {
        reset();

        // The user id in the path is the only input; no body parameters are put.
        apiPath = "/v1/people/get/" + user_id + "/exitauthkey";
        method = "POST";
        signed = false;
        
        tag = "users.getExitAuthKey";

        sendRequest(apiPath, params, filePath, method, destPath, signed, tag);
    }

    public void updateExitService (String user_id, String service_id)
    {
        reset();
        apiPath = "/v1/people/update/" + user_id + "/exitservice";
        method = "POST";
        signed = false;
        
        // The service id is sent under the short key sid.
        params.putString("sid",service_id);

        tag = "users.updateExitService";

        sendRequest(apiPath, params, filePath, method, destPath, signed, tag);
    }
    /** ゲストユーザーかどうか判定する */
    public void isGuest ()
    {
        reset();
        apiPath = "/v1/people/info/isguest";
        method = "POST";
        signed = false;

        // params.clear() runs after reset(), so the request goes out with an empty parameter set
        // whatever reset() does to params.
        params.clear();

        tag = "users.isGuest";

        sendRequest(apiPath, params, filePath, method, destPath, signed, tag);
    }

    /**
    * ゲスト用登録セッションID取得
    * @param key_seed  ランダムキー
    */
    public void getGuestRegistSessionId (String key_seed)
    {
        reset();
        // Shares its endpoint with getGuestRecoverSessionId; only the action value and the tag
        // differ.
        apiPath = "/v1nonblock/people/get/guestuser/registkey";
        method = "POST";
        signed = false;

        // Cleared again after reset(), so only key_seed and action are sent.
        params.clear();
        // パラメータはキーシード、アクション（body）
        params.putString("key_seed", key_seed);
        params.putString("action", "guest_regist");

        tag = "users.getAutoGestRegistSessionId";

        sendNonBlockRequest(apiPath, params, filePath, method, destPath, signed, tag);
    }
    
    public void getGuestRecoverSessionId (String key_seed)
    {
        reset();
        apiPath = "/v1nonblock/people/get/guestuser/registkey";
        method = "POST";
        signed = false;
        
        params.clear();
        // パラメータはキーシード、アクション（body）
        params.putString("key_seed", key_seed);
        params.putString("action", "guest_recover");
        
        tag = "users.getAutoGestRecoverSessionId";
        
        sendNonBlockRequest(apiPath, params, filePath, method, destPath, signed, tag);
    }

    /**
    * ゲスト用登録トークン取得
    * @param key_seed  ランダムキー
    * @param sid  取得したセッションID
    */
    public void requestGuestRegistToken (Context context, String key_seed, String sid)
    {
        // sid is the session id obtained earlier, per this method's doc, and the language code
        // uses the context argument, not the inherited field.
        reset();
        apiPath = "/v1nonblock/people/get/guestuser/regist/requesttoken";
        method = "POST";
        signed = false;
        
        // パラメータはキーシード、sid、言語コード（body）
        params.putString("key_seed", key_seed);
        params.putString("sid", sid);
        params.putString("lang_code", ApiUtils.getLangCode(context));
        
        tag = "users.getAutoGestRequestToken";
        
        sendNonBlockRequest(apiPath, params, filePath, method, destPath, signed, tag);
    }
    
    /**
     * The recovery variant sends issued_id in place of a language code and hits the recover
     * endpoint.
     */
    public void requestGuestRecoverToken (String key_seed, String sid, String issued_id)
    {
        reset();
        apiPath = "/v1nonblock/people/get/guestuser/recover/requesttoken";
        method = "POST";
        signed = false;

        // パラメータはキーシード、sid、issued_id（body）
        params.putString("key_seed", key_seed);
        params.putString("sid", sid);
        params.putString("issued_id", issued_id);
        
        tag = "users.getAutoGestRequestTokenRecover";
        
        sendNonBlockRequest(apiPath, params, filePath, method, destPath, signed, tag);
    }

}
