package com.norrebex.oauth;

/**
 * 認証確認 (OAuthClient.checkAuth) の結果を受け取る.
 */
public interface BooleanCallback
{
    void onResult(boolean success);
}
