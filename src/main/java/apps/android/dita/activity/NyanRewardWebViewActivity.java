package apps.android.dita.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import apps.android.common.util.HttpUtil;
import apps.android.dita.callback.SettingsListener;
import apps.android.dita.model.RewardTracker;

import com.flurry.android.FlurryAgent;
import com.norrebex.oauth.ApiBase;
import com.norrebex.oauth.PointApi;
import com.norrebex.oauth.UserApi;
import com.sahsdffsdgjiuweg.ernge93.R;
import com.tapjoy.TapjoyConnect;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * ニャンの無料コイン画面 (日本語のショップの「無料コイン」から, extra なし): 利用者の uid のリワードページを開き,
 * コインの残高を見せる. ページは JsBridge ("norrebex") でトークン, 残高, Tapjoy のオファーウォール
 * (rewardCallOpenCoinMall) と全画面広告 (directPlay) を頼む.
 */
public class NyanRewardWebViewActivity extends DitaWebViewActivity implements SettingsListener {

	Handler handler;
	RewardTracker tracker = new RewardTracker();
	PointApi pointApi;
	UserApi userApi;
	String coinBalance;
	/** 残高を受け取るページの関数 */
	String coinCallback;
	/** ページが残高を待っている */
	boolean coinPending;
	/** Tapjoy はオファーウォールでなく全画面広告 */
	boolean coinRequested;
	/** uid が届いたら 1: リワードページを開く, 2: Tapjoy */
	int pendingCoinAction;

	@Override
	void preparePage() {
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == 2) {
					findViewById(R.id.text_now_coin).setVisibility(View.VISIBLE);
					findViewById(R.id.coin_layout).setVisibility(View.VISIBLE);
					((TextView) findViewById(R.id.coin_balance)).setText(coinBalance);
				} else if (msg.what == 109 && !isFinishing()) {
					Toast.makeText(getApplicationContext(), R.string.connect_failed, Toast.LENGTH_SHORT).show();
				}
			}
		};
		addBridge().setNyanRewardWebViewCallLauncherListener(this);
		NyanRewardCallback callback = new NyanRewardCallback(this);
		pointApi = new PointApi(apiClient, callback);
		userApi = new UserApi(apiClient, callback);
		updateCoin(false);
		requestUser(1);
	}

	/** 利用者の uid を問い合わせ, 届いたら action (1: リワードページ, 2: Tapjoy) */
	void requestUser(final int action) {
		analytics.checkAuth(authorized -> {
			if (authorized) {
				pendingCoinAction = action;
				userApi.getUserInfo("@me");
			} else {
				handler.sendEmptyMessage(109);
			}
		});
	}

	/** 残高を問い合わせる (pending: ページに返す) */
	void updateCoin(final boolean pending) {
		analytics.checkAuth(authorized -> {
			if (authorized) {
				coinPending = pending;
				pointApi.getPoint("@me");
			} else {
				handler.sendEmptyMessage(109);
			}
		});
	}

	/** 成功した応答の確認: JSON でなければ通信エラー */
	boolean handleErrorResponse(Object response, String method) {
		try {
			new JSONObject(String.valueOf(response));
			return true;
		} catch (JSONException e) {
			handler.sendEmptyMessage(109);
			return false;
		}
	}

	void callBackCoinData(String coin) {
		coinPending = false;
		callPage(coinCallback + "('" + coin + "')");
	}

	void openRewardPage(String uid) {
		webView.loadUrl(ApiBase.getServerAddress(getApplicationContext()) + "/reward/nyan/?uid=" + uid);
	}

	boolean requestTapjoyConnect(String uid) {
		TapjoyConnect.requestTapjoyConnect(getApplicationContext(), uid);
		return TapjoyConnect.getTapjoyConnectInstance() != null;
	}

	void showFullScreenAd2() {
		FlurryAgent.logEvent("NyanReward_FullScreenAd");
		TapjoyConnect.getTapjoyConnectInstance().showFullScreenAd();
	}

	void showOffers2() {
		FlurryAgent.logEvent("NyanReward_Offers");
		TapjoyConnect.getTapjoyConnectInstance().showOffers();
	}

	/** ページへトークン (と画面の情報) を返す. action が null ならトークンだけを function に */
	private void sendTokens(final String function, final String action) {
		analytics.checkAuth(authorized -> {
			JSONObject json = new JSONObject();
			try {
				json.put("access_token", authorized ? analytics.getAccessToken() : "");
				json.put("access_secret", authorized ? analytics.getAccessSecret() : "");
				if (action != null) {
					json.put("online", HttpUtil.isOnline(getApplicationContext()));
					json.put("width", getScreenWidth());
					json.put("height", getScreenHeight());
					json.put("action", action);
				}
			} catch (JSONException e) {
				handler.sendEmptyMessage(109);
				return;
			}
			callPage(function + "('" + json + "')");
		});
	}

	/** getAccessData: アプリ内でページを開く */
	@Override
	public Boolean readExifRotation(String url) {
		openWebPage(url, false);
		return true;
	}

	/** webViewAlert */
	@Override
	public Boolean isLocked(String message) {
		return alert(message);
	}

	/** flurry */
	@Override
	public Boolean isHidden(String event) {
		FlurryAgent.logEvent(event);
		return true;
	}

	/** rewardCallOpenCoinMall: Tapjoy のオファーウォール */
	@Override
	public Boolean isAllowed(String input) {
		coinRequested = false;
		requestUser(2);
		return true;
	}

	/** updateAccessToken(callback) */
	@Override
	public Boolean isVisible(String callback) {
		sendTokens(callback, null);
		return true;
	}

	/** getAccessToken(action): webView_AuthCallback に */
	@Override
	public Boolean isPinned(String action) {
		sendTokens("webView_AuthCallback", action);
		return true;
	}

	/** updateCoin(callback): 残高をページの関数に */
	@Override
	public Boolean isMuted(String callback) {
		coinCallback = callback;
		updateCoin(true);
		return true;
	}

	/** openUrl: この画面で開く */
	@Override
	public Boolean isSelected(String url) {
		return loadPage(url);
	}

	/** nativeOpenUrl: ブラウザで開く */
	@Override
	public Boolean isBlocked(String url) {
		openWebPage(url, true);
		return true;
	}

	/** directPlay: Tapjoy の全画面広告 */
	@Override
	public Boolean getSelectionItems() {
		coinRequested = true;
		requestUser(2);
		return true;
	}
}
