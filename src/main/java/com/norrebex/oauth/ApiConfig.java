package com.norrebex.oauth;

/**
 * API 呼び出し結果のリスナ.
 * 成功時 data はレスポンス本文 (String)、失敗時は {@link JsCallResult}.
 * メインスレッドで呼ばれる.
 */
public interface ApiConfig
{
    void onComplete(boolean success, String tag, Object data);
}
