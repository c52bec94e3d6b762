package apps.android.dita.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;

import apps.android.dita.callback.ContentListener;
import apps.android.dita.json2.PointJsonUtil;
import apps.android.dita.prefs.IntentRewardPrefs;

import com.flurry.android.FlurryAgent;
import com.norrebex.oauth.ApiBase;
import com.norrebex.oauth.ApiUtils;
import com.norrebex.oauth.DecoApi;
import com.norrebex.oauth.JsCallResult;
import com.norrebex.oauth.PointApi;
import com.oauth.client.api.ErrorTypes;
import com.sahsdffsdgjiuweg.ernge93.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * リワード (キャンペーン) 画面: サーバのリワードページ (extra "REWARD_PARAM" はキャンペーン) とコインの残高.
 * ページは JsBridge ("norrebex") でトークン, 残高を頼み, buy で報酬のデコを受け取る:
 * 会員でなければ登録 (AuthActivity) の後, ポイントの取引を始め (point.sendDowncheck), 確かめてデコを
 * ダウンロードし (deco.download), 取引を終える (point.sendDownfinish). 結果はページの関数に返す.
 */
public class RewardWebViewActivity extends DitaWebViewActivity implements ContentListener {

	Handler handler;
	ProgressDialog progressDialog;
	PointApi userSession;
	DecoApi shopInfo;
	/** ページが残す値 (webviewCallSetItem / GetItem) と, 済んだアプリ連動報酬 */
	IntentRewardPrefs intentStore;
	String contentId;
	/** 報酬のショップ ID (取引の shop_id) */
	String userId;
	/** 取引 ID */
	String requestId;
	/** 受け取りの結果を返すページの関数 */
	String callbackName;
	/** 残高を返すページの関数 */
	String coinCallback;
	String coinBalance;
	/** 報酬で増えるコイン */
	int rewardPoint;
	int screenWidth;
	int screenHeight;
	/** ページが残高を待っている */
	boolean coinRequested;
	boolean loggedIn;
	boolean resultSent;
	boolean retentionLogged;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		String campaign = getIntent().getStringExtra("REWARD_PARAM");
		getIntent().putExtra("url", ApiBase.getServerAddress(getApplicationContext()) + "/reward/android/?lang="
				+ ApiUtils.getLangCode(getApplicationContext()) + (campaign == null ? "" : "&param=" + Uri.encode(campaign)));
		super.onCreate(savedInstanceState);
	}

	@Override
	void preparePage() {
		handler = new RewardWebViewActivity$8(this);
		uiHandler = handler;
		findViewById(R.id.web_back).setOnClickListener(new RewardWebViewActivity$1(this));
		addBridge().setRewardWebViewCallLauncherListener(this);
		RewardWebCallback callback = new RewardWebCallback(this);
		userSession = new PointApi(apiClient, callback);
		shopInfo = new DecoApi(apiClient, callback);
		intentStore = new IntentRewardPrefs(getApplicationContext());
		screenWidth = getScreenWidth();
		screenHeight = getScreenHeight();
		loggedIn = analytics.isLoggedIn();
		analytics.checkAuth(new RewardWebViewActivity$7(this));
	}

	/** 2: 登録 (AuthActivity) から戻った: 会員なら受け取りを続ける. 94: コインを買った */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 2 && resultCode == RESULT_OK) {
			loggedIn = analytics.isLoggedIn();
			if (loggedIn) {
				handler.sendEmptyMessage(7);
			}
		} else if (requestCode == 94) {
			analytics.checkAuth(new RewardWebViewActivity$7(this));
		}
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
		case 2:
			progressDialog = new ProgressDialog(this);
			progressDialog.setMessage(getString(R.string.reward_downloading));
			progressDialog.setCancelable(false);
			return progressDialog;
		case 4:
			return message(getString(R.string.reward_confirm_point, rewardPoint), new RewardWebViewActivity$11(this))
					.setNegativeButton(R.string.dialog_cancel, null).create();
		case 5:
			return message(getString(R.string.reward_confirm), new RewardWebViewActivity$12(this))
					.setNegativeButton(R.string.dialog_cancel, null).create();
		case 6:
			return message(getString(R.string.reward_done), new RewardWebViewActivity$13(this)).create();
		case 7:
			return message(getString(R.string.reward_failed), null).create();
		case 8:
			return new AlertDialog.Builder(this).setMessage(R.string.reward_failed)
					.setPositiveButton(R.string.reward_buy_coins, new RewardWebViewActivity$2(this))
					.setNegativeButton(R.string.dialog_cancel, new RewardWebViewActivity$3(this)).create();
		case 9:
			return message(getString(R.string.reward_download_failed), new RewardWebViewActivity$9(this)).create();
		case 11:
			return message(getString(R.string.reward_received), null).create();
		case 13:
			return message(getString(R.string.reward_failed), new RewardWebViewActivity$10(this)).create();
		case 17:
			return message(getString(R.string.connect_failed), new RewardWebViewActivity$14(this)).create();
		case 20:
			return message(getString(R.string.reward_no_room), null).create();
		}
		return super.onCreateDialog(id);
	}

	private AlertDialog.Builder message(String text, DialogInterface.OnClickListener ok) {
		return new AlertDialog.Builder(this).setMessage(text).setPositiveButton(R.string.dialog_ok, ok);
	}

	/** 報酬を受け取った記録 (一度だけ) */
	void logRetention() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("content_id", contentId);
		FlurryAgent.logEvent("Reward_DL", params);
		retentionLogged = true;
	}

	/** 残高をページの関数に */
	void sendCoinData(String coin) {
		coinRequested = false;
		callPage(coinCallback + "('" + coin + "')");
	}

	/** 成功した応答: 取引の開始なら取引 ID と報酬のコインを覚える */
	boolean handleInstallResult(Object response, String method) {
		if ("point.sendDowncheck".equals(method)) {
			try {
				JSONObject json = new JSONObject(String.valueOf(response));
				requestId = json.getString("transaction_id");
				rewardPoint = json.optInt("point");
			} catch (JSONException e) {
				handler.sendEmptyMessage(100);
				return false;
			}
		}
		return true;
	}

	/**
	 * 失敗した応答を知らせる: 保存できない 1100, 通信できない 1000, 取引の開始で受け取り済み (-253) 104,
	 * ほかの開始の失敗 101, ダウンロード 102, 取引の終わり 105
	 */
	boolean handleDownloadResult(Object response, String method) {
		JsCallResult result = response instanceof JsCallResult ? (JsCallResult) response : new JsCallResult(0, "", "");
		int what;
		if (result.getErrorType() == ErrorTypes.EXCEPTION_STORAGE) {
			what = 1100;
		} else if (result.getErrorType() != 0) {
			what = 1000;
		} else if ("point.sendDowncheck".equals(method)) {
			what = new PointJsonUtil().getErrorCode(result.getMessage()) == -253 ? 104 : 101;
		} else if ("deco.download".equals(method)) {
			what = 102;
		} else {
			what = 105;
		}
		handler.sendEmptyMessage(what);
		return true;
	}

	/** getRegister: 会員か */
	@Override
	public Boolean getSelectionItems() {
		return loggedIn;
	}

	/** getAccessData: アプリ内でページを開く */
	@Override
	public Boolean readExifRotation(String url) {
		openWebPage(url, false);
		return true;
	}

	/** webviewCallGetItem: 残した値 (なければ "-1") */
	@Override
	public String getLabel(String key) {
		return intentStore.getValue(key);
	}

	/** webviewCallSetItem */
	@Override
	public void putPair(String key, String value) {
		intentStore.setValue(key, value);
	}

	/** openUrl: この画面で開く */
	@Override
	public Boolean isDone(String url) {
		return loadPage(url);
	}

	/** initAndroidMarket: ストアのアプリのページ */
	@Override
	public Boolean isPending(String packageName) {
		openWebPage("market://details?id=" + packageName, true);
		return true;
	}

	/** updateCoin(callback): 残高をページの関数に */
	@Override
	public Boolean isArchived(String callback) {
		coinCallback = callback;
		analytics.checkAuth(new RewardWebViewActivity$5(this));
		return true;
	}

	/** getAccessToken(action): トークンと画面の情報を webView_AuthCallback に */
	@Override
	public Boolean isDeleted(String action) {
		analytics.checkAuth(new RewardWebViewActivity$6(this, action));
		return true;
	}

	/** updateAccessToken(callback): トークンをページの関数に */
	@Override
	public Boolean isPrivate(String callback) {
		analytics.checkAuth(new RewardWebViewActivity$4(this, callback));
		return true;
	}

	/** flurry */
	@Override
	public Boolean isPublic(String event) {
		FlurryAgent.logEvent(event);
		return true;
	}

	/** webViewAlert */
	@Override
	public Boolean isFlagged(String message) {
		return alert(message);
	}

	/** initwebShop(action, param): ショップの画面へ */
	@Override
	public Boolean hasPair(String action, String param) {
		startActivity(new Intent(getApplicationContext(), DecoShopActivity.class).putExtra("SHOP_ACTION", action).putExtra("PARAM", param));
		return true;
	}

	/** completeIntentReward(rewardId, packageName): アプリが入っていれば報酬を済みにする */
	@Override
	public Boolean hasMapping(String rewardId, String packageName) {
		if (!isPackageInstalled(packageName)) {
			return false;
		}
		intentStore.setValue(rewardId, packageName);
		return true;
	}

	/** buy / useCandy(contentId, shopId, title, price, iconUrl, callback, owned): 報酬のデコを受け取る */
	@Override
	public Boolean hasItemLike(String contentId, String shopId, String title, String price, String iconUrl,
			String callback, String owned) {
		this.contentId = contentId;
		userId = shopId;
		callbackName = callback;
		resultSent = false;
		handler.sendEmptyMessage(7);
		return true;
	}

	/** checkIntent(rewardId, packageName): アプリが入っているか */
	@Override
	public Boolean matchesValue(String rewardId, String packageName) {
		return isPackageInstalled(packageName);
	}
}
