/*
 * Builds three unsigned POSTs about push notifications: registering a device token, reading push
 * status and updating the push setting. Each takes app name, app version and device uuid from the
 * caller, adds the same two fixed flag fields, and sends through sendNonBlockRequest after
 * reset().
 */
package com.norrebex.oauth;

public class MessageApi extends ApiBase
{
    public MessageApi(OAuthClient client, ApiConfig config)
    {
        this.client = client;
        this.config = config;
    }
    
    /**
     * プッシュIDとコードの登録
     */
    public void postNotificationKey(String app_name, String app_version, String device_uuid, String device_name, String device_token, String device_model, String device_system_version, String push_badge, String push_alert, String push_sound) {
        reset();
        apiPath = "/v1nonblock/message2/update/@me/notificationkey";
        method = "POST";
        signed = false;
        params.putString("app_name", app_name);
        params.putString("app_version", app_version);
        params.putString("device_uuid", device_uuid);
        params.putString("device_token", device_token);
        params.putString("device_name", device_name);
        params.putString("device_model", device_model);
        params.putString("device_system_version", device_system_version);
        params.putString("push_badge", push_badge);
        params.putString("push_alert", push_alert);
        params.putString("push_sound", push_sound);
        
        // 固定引数
        params.putString("langcode", ApiUtils.getLangCode(context));
        // push_setting here comes from ApiUtils and the context, not from a caller argument as in
        // updatePushSetting.
        params.putString("push_setting", ApiUtils.getPushSetting(context));
        // pushversion is the installed version name, which can differ from the caller's
        // app_version.
        params.putString("pushversion", ApiUtils.getVersionName(context));
        // The token is sent twice, under device_token and devicetoken.
        params.putString("devicetoken", device_token);
        params.putString("isdecopic", "true");
        params.putString("prefix", "dita");
        
        tag = "message.postIdCodeGcm";
        sendNonBlockRequest(apiPath, params, filePath, method, destPath, signed, tag);
    }
    
    /**
     * プッシュ設定取得
     */
    public void getPushStatus(String app_name, String app_version, String device_uuid) {
        reset();
        apiPath = "/v1nonblock/message2/get/@me/pushstatus";
        method = "POST";
        signed = false;
        params.putString("app_name", app_name);
        params.putString("app_version", app_version);
        params.putString("device_uuid", device_uuid);
        
        // 固定引数
        params.putString("isdecopic", "true");
        // Only the three caller fields and the two fixed ones are put; no language code or token
        // is sent.
        params.putString("prefix", "dita");
        
        tag = "message.getPushStatus";
        sendNonBlockRequest(apiPath, params, filePath, method, destPath, signed, tag);
    }
    
    /**
     * プッシュ設定更新
     */
    public void updatePushSetting(String app_name, String app_version, String device_uuid, String push_setting) {
        reset();
        apiPath = "/v1nonblock/message2/update/@me/pushsetting";
        method = "POST";
        signed = false;
        params.putString("app_name", app_name);
        params.putString("app_version", app_version);
        params.putString("device_uuid", device_uuid);
        // push_setting is sent exactly as the caller gives it, with no mapping or validation here.
        params.putString("push_setting", push_setting);
        
        // 固定引数
        params.putString("isdecopic", "true");
        params.putString("prefix", "dita");
        
        tag = "message.updatePushSetting";
        sendNonBlockRequest(apiPath, params, filePath, method, destPath, signed, tag);
    }
}
