package apps.android.dita.activity;

import android.content.Context;

import apps.android.dita.json.DitaJsonUtil;
import apps.android.dita.model.AppListResponse;
import apps.android.dita.prefs.CheckVersionPrefs;
import apps.android.dita.prefs.UserBasicPrefs;

import com.norrebex.oauth.ApiConfig;
import com.norrebex.oauth.OAuthClient;
import com.norrebex.oauth.UserApi;

import org.apache.commons.lang.RandomStringUtils;

/**
 * ゲスト会員の自動登録と復帰 (起動画面から).
 * 利用者がいなければゲストとして登録し, リクエストトークンが切れていれば登録時の issued_id で復帰する.
 */
class GuestRegistration implements ApiConfig {
	private final Context context;
	private final OAuthClient client;
	private final UserApi users;
	private final CheckVersionPrefs prefs;
	private final String keySeed = RandomStringUtils.randomAlphanumeric(16);

	GuestRegistration(Context context, OAuthClient client) {
		this.context = context.getApplicationContext();
		this.client = client;
		this.users = new UserApi(client, this);
		this.prefs = new CheckVersionPrefs(context);
	}

	void start() {
		if (!client.isInitialized()) {
			users.getGuestRegistSessionId(keySeed);
		} else if (!client.isReady() && !"".equals(prefs.getAutoRegistIssuedId())) {
			users.getGuestRecoverSessionId(keySeed);
		}
	}

	@Override
	public void onComplete(boolean result, String method, Object data) {
		if (!result) {
			return;
		}
		if ("users.getAutoGestRegistSessionId".equals(method)) {
			users.requestGuestRegistToken(context, keySeed, DitaJsonUtil.parseSid((String) data));
		} else if ("users.getAutoGestRecoverSessionId".equals(method)) {
			users.requestGuestRecoverToken(keySeed, DitaJsonUtil.parseSid((String) data), prefs.getAutoRegistIssuedId());
		} else {
			// users.getAutoGestRequestToken (登録) / users.getAutoGestRequestTokenRecover (復帰)
			AppListResponse token = "users.getAutoGestRequestToken".equals(method) ? DitaJsonUtil.parseTokenInfo((String) data)
					: DitaJsonUtil.parseIssuedInfo((String) data);
			client.setRequestToken(token);
			client.setUserId(token.getUserId());
			new UserBasicPrefs(context).setLogUserId(token.getUserId());
			prefs.setAutoRegistIssuedId(token.getIssuedId());
		}
	}
}
