package com.norrebex.oauth;

import android.os.Bundle;

/**
 * 登録・ログイン画面 (AuthDialog) の完了を受け取る. Bundle には "user_id".
 */
public interface OAuthListener
{
    void onTokenReceived(Bundle values);
}
