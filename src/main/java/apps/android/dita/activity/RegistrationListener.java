package apps.android.dita.activity;

import android.os.Bundle;

import com.norrebex.oauth.OAuthListener;

/**
 * 会員登録・ログイン (電話番号のページ, Facebook) の完了.
 * 利用者を会員として覚え, 会員情報を読みに行く (AuthActivityHandler 4).
 */
class RegistrationListener implements OAuthListener {
	final AuthActivity activity;

	RegistrationListener(AuthActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTokenReceived(Bundle values) {
		activity.apiClient.setUserId(values.getString("user_id"));
		activity.apiClient.setRegisterLevel("1");
		activity.handler.sendEmptyMessage(4);
	}
}
