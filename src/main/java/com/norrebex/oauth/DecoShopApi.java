/*
 * Builds three POST requests for the deco shop: its configuration, the signed-in user's purchase
 * history and an intent-reward check. Each starts with reset(), puts lang, device and version next
 * to its own fields, and goes out unsigned through sendRequest.
 */
package com.norrebex.oauth;

public class DecoShopApi extends ApiBase
{
    public DecoShopApi (OAuthClient client, ApiConfig config)
    {
        this.client = client;
        this.config = config;
    }
    
    /**
     * デコショップの構成情報取得
     *
     * @param listVer       リスト最新バージョン
     * @param unlock_deco_info アンロックコンテンツ
     *  [
     *      {'shop_id':1,'resource_id':1},
     *      {'shop_id':1,'resource_id":1}
     *  ]
     * @param Shot  unlock_deco_info を送る場合は true
     */
    public void getDecoShopInfo (String listVer, String unlock_deco_info, boolean Shot)
    {
        reset();
        apiPath = "/v1/decoshop/info";
        method = "POST";
        signed = false;

        /** 希望リストバージョン */
        params.putString("list_ver", listVer);

        /** 表示言語コード */
        params.putString("lang", ApiUtils.getLangCode(context));

        /** デバイスID(2:Android)*/
        params.putString("device", "2");

        /** クライアントバージョン */
        params.putString("version", ApiUtils.getVersionName(context));

        /** unlock_deco_info */
        if (Shot) {
            /** {}を前後に付与する */
            params.putString("unlock_deco_info", "{" + unlock_deco_info + "}");
        }

        // unlock_deco_info is sent only when Shot is true, wrapped in braces, so '"a":1' goes out
        // as '{"a":1}'; with Shot false the argument is ignored.
        tag = "nonblockDecoShop.getDecoShopInfo";
        sendRequest(apiPath, params, filePath, method, destPath, signed, tag);
    }
    
    /**
     * ログイン中ユーザーの購入履歴取得
     */
    public void getPurchaseList ()
    {
        reset();
        // No user id is taken or put; the path uses the fixed @me segment.
        apiPath = "/v1/decoshop/get/@me/purchased/list";
        method = "POST";
        signed = false;
        
        /** 表示言語コード */
        params.putString("lang", ApiUtils.getLangCode(context));

        /** デバイスID(2:Android)*/
        params.putString("device", "2");
        
        /** クライアントバージョン */
        params.putString("version", ApiUtils.getVersionName(context));
        
        tag = "decoshop.getPurchaseList";
        
        sendRequest(apiPath, params, filePath, method, destPath, signed, tag);
    }
    
    public void checkIntentReward (String reward_id)
    {
        // rid carries the caller's reward id; lang, device and version are filled the same way as
        // in the two shop calls above.
        reset();
        apiPath = "/v1/intentreward/send/decoshop";
        method = "POST";
        signed = false;
        
        /** ユーザー固有のリワードID */
        params.putString("rid", reward_id);
        
        /**  表示言語コード */
        params.putString("lang", ApiUtils.getLangCode(context));
        
        /** デバイスID(2:Android)*/
        params.putString("device", "2");
        
        /** クライアントバージョン */
        params.putString("version", ApiUtils.getVersionName(context));
        
        tag = "decoshop.checkIntentReward";
        
        sendRequest(apiPath, params, filePath, method, destPath, signed, tag);
    }
}
