package apps.android.dita.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;

import apps.android.common.util.DecoPaletteXmlUtil;
import apps.android.common.util.StorageUtil;
import apps.android.dita.callback.SessionListener;
import apps.android.dita.json.DitaJsonUtil;
import apps.android.dita.json2.PointJsonUtil;
import apps.android.dita.model.RewardTracker;
import apps.android.dita.model.UserInfo;
import apps.android.dita.prefs.WebShopPrefs;

import com.flurry.android.FlurryAgent;
import com.norrebex.oauth.CandyTransactionApi;
import com.norrebex.oauth.DecoApi;
import com.norrebex.oauth.JsBridge;
import com.norrebex.oauth.JsCallResult;
import com.norrebex.oauth.PointApi;
import com.norrebex.oauth.ResourceApi;
import com.norrebex.oauth.UserApi;
import com.sahsdffsdgjiuweg.ernge93.R;
import com.tapjoy.TapjoyConnect;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

/**
 * Web のデコショップ: ショップの HTML (main / branch の zip) を DS キャッシュのフォルダに落として WebView で開く.
 * ページは JsBridge ("norrebex") でアプリを呼び, コイン・キャンディでデコを買う
 * (取引の開始 → 確認 → デコのダウンロード → 取引の終了 → ページへ結果).
 */
public class NewDecoShopActivity extends DitaCommonActivity implements SessionListener {

	/** オファーウォールの状態とユーザーの uid (同じもの) */
	static RewardTracker rewardManager = new RewardTracker();
	static RewardTracker rewardState = rewardManager;
	/** ゲストかどうか (users.isGuest) */
	static UserInfo userInfo = new UserInfo();

	Handler uiHandler2 = new NewDecoShopActivity$2(this);
	Runnable rewardCheckRunnable = new NewDecoShopActivity$34(this);
	WebView webView;
	ProgressDialog preparingDialog;
	ProgressDialog downloadDialog;
	ProgressDialog checkRewardDialog;
	Dialog authDialog;
	View overlayView;
	View coinImage;
	String contentId = "";
	String targetName;
	String downloadToken;
	String itemKey;
	String pointAmount = "0";
	String candyAmount = "0";
	String rewardAmount = "0";
	String shopDir;
	String authState = "NotAuthed";
	int itemPrice;
	int candyPrice;
	int downloadStep = 1;
	int progressCount;
	int maxProgress;
	int screenWidth;
	int screenHeight;
	boolean isDownloading;
	boolean mainUpdateNeeded;
	boolean branchUpdateNeeded;
	boolean listUpdateNeeded;
	boolean profileLoaded;
	boolean showsNextFlag;
	boolean awaitingAuth;
	boolean resultPending;
	boolean purchased;
	boolean progressKnown;
	PointApi userLoader;
	CandyTransactionApi sessionHandler;
	DecoApi authHandler;
	ResourceApi mainDownloader;
	UserApi shopRenderer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_deco_shop);
		NewDecoShopCallback callback = new NewDecoShopCallback(this);
		userLoader = new PointApi(apiClient, callback);
		sessionHandler = new CandyTransactionApi(apiClient, callback);
		authHandler = new DecoApi(apiClient, callback);
		mainDownloader = new ResourceApi(apiClient, callback);
		shopRenderer = new UserApi(apiClient, callback);
		apiClient.setProgressListener(new NewDecoShopDownloadListener(this));
		screenWidth = getScreenWidth();
		screenHeight = getScreenHeight();
		if (getIntent().getStringExtra("CONTENTS_ID") != null) {
			contentId = getIntent().getStringExtra("CONTENTS_ID");
		}

		// ショップの HTML: 起動時チェックの版 (use) が落とした版より新しければ落とし直す
		shopDir = StorageUtil.getDsCacheDir(this);
		WebShopPrefs prefs = new WebShopPrefs(getApplicationContext());
		mainUpdateNeeded = prefs.getUseMainVersion() > prefs.getMainVersion();
		branchUpdateNeeded = prefs.getUseBranchVersion() > prefs.getBranchVersion();
		listUpdateNeeded = prefs.getUseListVersion() > prefs.getListVersion();

		webView = (WebView) findViewById(R.id.decoshop_webview);
		webView.getSettings().setJavaScriptEnabled(true);
		JsBridge bridge = new JsBridge(this, apiClient);
		bridge.setWebView(webView);
		bridge.setWebShopviewCallLauncherListener(this);
		webView.addJavascriptInterface(bridge, "norrebex");
		coinImage = findViewById(R.id.new_deco_shop_coin_image);
		overlayView = findViewById(R.id.new_deco_shop_overlay);
		findViewById(R.id.new_deco_shop_back).setOnClickListener(new NewDecoShopActivity$1(this));
		findViewById(R.id.coin_layout).setOnClickListener(new NewDecoShopActivity$12(this));
		findViewById(R.id.new_deco_shop_free_coin).setOnClickListener(new NewDecoShopActivity$23(this));
		ViewGroup menu = (ViewGroup) findViewById(R.id.shop_global_menu);
		menu.getChildAt(0).setOnClickListener(new NewDecoShopActivity$29(this));
		menu.getChildAt(1).setOnClickListener(new NewDecoShopActivity$30(this));
		menu.getChildAt(2).setOnClickListener(new NewDecoShopActivity$31(this));
		menu.getChildAt(3).setOnClickListener(new NewDecoShopActivity$32(this));
		menu.getChildAt(4).setOnClickListener(new NewDecoShopActivity$33(this));

		// 落とす (落としてあれば開く): ダイアログ 19 の「再試行」と同じ
		showDialog(1);
		new NewDecoShopActivity$10(this).onClick(null, DialogInterface.BUTTON_POSITIVE);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 利用者 (ゲストを含む) がいれば買える
		showsNextFlag = analytics.isInitialized();
		if (showsNextFlag) {
			loadUserProfile();
			shopRenderer.isGuest();
		}
		// オファーウォールから戻った: コインの加算を確かめる
		if (rewardManager.getState() == 2) {
			rewardManager.setState(3);
			checkRewardDialog = new ProgressDialog(this);
			checkRewardDialog.setOnCancelListener(new NewDecoShopActivity$4(this));
			checkRewardDialog.show();
			uiHandler2.postDelayed(rewardCheckRunnable, 5000L);
		}
	}

	@Override
	protected void onDestroy() {
		uiHandler2.removeCallbacks(rewardCheckRunnable);
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		awaitingAuth = false;
		if (!analytics.isInitialized()) {
			return;
		}
		// ログインから戻った: 途中だった操作を続ける (ゲストかどうか, 残高は onResume で読み直す)
		switch (requestCode) {
		case 2:
			sendBuy(candyPrice > 0);
			break;
		case 3:
			uiHandler2.sendEmptyMessage(16);
			break;
		case 7:
			new NewDecoShopActivity$12(this).onClick(null);
			break;
		}
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
		case 1:
			preparingDialog = new ProgressDialog(this);
			preparingDialog.setMessage(getString(progressKnown ? R.string.webshop_downloading : R.string.webshop_preparing));
			if (progressKnown) {
				preparingDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
				preparingDialog.setMax(maxProgress);
			}
			preparingDialog.setOnCancelListener(new NewDecoShopActivity$3(this));
			return preparingDialog;
		case 2:
			downloadDialog = new ProgressDialog(this);
			downloadDialog.setMessage(getString(R.string.dialog_message_dling));
			downloadDialog.setCancelable(false);
			return downloadDialog;
		case 4:
		case 5:
		case 6:
		case 7:
			DialogInterface.OnClickListener[] download = { new NewDecoShopActivity$5(this), new NewDecoShopActivity$6(this),
					new NewDecoShopActivity$7(this), new NewDecoShopActivity$8(this) };
			return new AlertDialog.Builder(this).setMessage(confirmText(id)).setPositiveButton(R.string.dialog_ok, download[id - 4])
					.setNegativeButton(R.string.dialog_cancel, null).create();
		case 8:
			return new AlertDialog.Builder(this).setMessage(R.string.webshop_download_done)
					.setPositiveButton(R.string.dialog_ok, new NewDecoShopActivity$9(this)).setCancelable(false).create();
		case 9:
		case 10:
		case 11:
		case 12:
		case 13:
			DialogInterface.OnClickListener[] close = { new NewDecoShopActivity$13(this), new NewDecoShopActivity$14(this),
					new NewDecoShopActivity$15(this), new NewDecoShopActivity$16(this), new NewDecoShopActivity$18(this) };
			AlertDialog.Builder error = new AlertDialog.Builder(this).setTitle(R.string.dialog_title_error)
					.setMessage(getResources().getStringArray(R.array.webshop_errors)[id - 9]);
			if (id == 10) {
				// コインが足りない: コインを買う
				return error.setPositiveButton(R.string.webshop_buy_coins, close[1]).setNegativeButton(R.string.dialog_cancel, null).create();
			}
			return error.setPositiveButton(R.string.webshop_close, close[id - 9]).setCancelable(false).create();
		case 19:
			return new AlertDialog.Builder(this).setMessage(R.string.webshop_shop_failed)
					.setPositiveButton(R.string.webshop_retry, new NewDecoShopActivity$10(this))
					.setNegativeButton(R.string.webshop_close, new NewDecoShopActivity$11(this)).setCancelable(false).create();
		case 23:
			Button ok = new Button(this);
			ok.setText(R.string.dialog_ok);
			ok.setOnClickListener(new NewDecoShopActivity$25(this));
			return new AlertDialog.Builder(this).setMessage(R.string.webshop_free_coins).setView(ok)
					.setNegativeButton(R.string.webshop_close, new NewDecoShopActivity$21(this)).create();
		case 26:
			return new AlertDialog.Builder(this).setMessage(R.string.webshop_no_offers).setPositiveButton(R.string.dialog_ok, null).create();
		}
		return super.onCreateDialog(id);
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		super.onPrepareDialog(id, dialog);
		if (4 <= id && id <= 7) {
			((AlertDialog) dialog).setMessage(confirmText(id));
		}
	}

	/** 購入の確認: 4, 5 は残高も (4, 6 コイン, 5, 7 キャンディ) */
	private String confirmText(int id) {
		boolean candy = id % 2 == 1;
		String unit = getString(candy ? R.string.webshop_candy : R.string.webshop_coins);
		int price = candy ? candyPrice : itemPrice;
		return id < 6 ? getString(R.string.webshop_buy_balance, price, unit, candy ? candyAmount : pointAmount)
				: getString(R.string.webshop_buy, price, unit);
	}

	/** 戻る: ページの前の画面へ, なければ閉じる */
	void returnToList() {
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			finish();
		}
	}

	/** ショップの HTML を開く */
	void applyInstallReferrer() {
		webView.loadUrl("file://" + shopDir + "index.html?flag=" + getIntent().getStringExtra("FLAG") + "&contents_id=" + contentId);
	}

	/** ショップの zip のダウンロード結果の記録 */
	void logDownloadResult(boolean success, String kind, String status, String error) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("Kind", kind);
		params.put("Status", status);
		params.put("Error", error);
		FlurryAgent.logEvent(success ? "Shop_zipDL_Success" : "Shop_zipDL_Failed", params);
	}

	/** ゲストに会員登録を勧める (later: 「あとで」を出す) */
	void showAuthDialog(boolean later) {
		authDialog = new UserAuthDialog2(this, this);
		authDialog.findViewById(R.id.user_auth_register).setOnClickListener(new NewDecoShopActivity$27(this));
		authDialog.findViewById(R.id.user_auth_check).setOnClickListener(new NewDecoShopActivity$28(this));
		authDialog.findViewById(R.id.user_auth_check).setVisibility(later ? View.VISIBLE : View.GONE);
		((ImageView) authDialog.findViewById(R.id.new_deco_shop_btn_after)).setImageResource(R.drawable.new_deco_shop_btn_after_off);
		authDialog.findViewById(R.id.new_deco_shop_btn_after).setVisibility(later ? View.VISIBLE : View.GONE);
		authDialog.show();
	}

	/** 残高 (コイン, キャンディ) を読む: point.getPoint → メッセージ 1 */
	void loadUserProfile() {
		userLoader.getPoint("@me");
	}

	/** 成功した応答の共通処理: 続けるなら true */
	boolean handleResponse(Object response, String method) {
		if ("point.sendDowncheck".equals(method) || "candyTransaction.start".equals(method)) {
			downloadToken = new PointJsonUtil().getTransaction((String) response);
		} else if ("point.getPoint".equals(method)) {
			profileLoaded = true;
			uiHandler2.sendEmptyMessage(201);
		} else if ("users.isGuest".equals(method)) {
			userInfo.setGuest(DitaJsonUtil.isGuest((String) response));
		}
		return true;
	}

	/** 失敗した応答をメッセージ (ダイアログ) にする: 残高の失敗はコールバックが扱う */
	boolean handleDownloadError(Object response, String method) {
		// -210: 残高が足りない
		boolean balanceShort = new PointJsonUtil().getErrorCode(((JsCallResult) response).getMessage()) == -210;
		if ("resource.mainDownload".equals(method) || "resource.branchDownload".equals(method)) {
			boolean main = "resource.mainDownload".equals(method);
			logDownloadResult(false, main ? "Main" : "Branche", "Download Failed", response.toString());
			uiHandler2.sendEmptyMessage(main ? 4 : 6);
		} else if ("point.sendDowncheck".equals(method)) {
			uiHandler2.sendEmptyMessage(balanceShort ? 101 : 103);
		} else if ("candyTransaction.start".equals(method)) {
			uiHandler2.sendEmptyMessage(balanceShort ? 104 : 103);
		} else if ("deco.download".equals(method) || "deco.candyDownload".equals(method)) {
			uiHandler2.sendEmptyMessage(100);
		} else if ("point.sendDownfinish".equals(method) || "candyTransaction.end".equals(method)) {
			uiHandler2.sendEmptyMessage(102);
		} else if ("users.getInfo".equals(method)) {
			uiHandler2.sendEmptyMessage(300);
			uiHandler2.sendEmptyMessage(110);
		}
		return true;
	}

	/** 無料コインのオファーウォール (Tapjoy) にユーザーをつなぐ */
	void requestTapjoyConnect(String uid) {
		TapjoyConnect.requestTapjoyConnect(getApplicationContext(), uid);
	}

	boolean hasSystemFeature2(String name) {
		return getPackageManager().hasSystemFeature(name);
	}

	/** オファーウォールを開く: 戻ったら (onResume) コインの加算を確かめる */
	void showOffers2() {
		rewardManager.setState(2);
		TapjoyConnect.getTapjoyConnectInstance().showOffers();
	}

	/** 購入 (メッセージ 7): ログインしていなければログインへ */
	private void sendBuy(boolean candy) {
		Message msg = uiHandler2.obtainMessage(7);
		Bundle bundle = new Bundle();
		bundle.putBoolean("isCandy", candy);
		msg.setData(bundle);
		uiHandler2.sendMessage(msg);
	}

	/** ページの buy / useCandy (コンテンツID, ショップID, 名前, 価格, 画像, 結果を受ける JS 関数, 購入済み "1") */
	private Boolean buy(String contents, String shop, String price, String callback, String owned, boolean candy) {
		contentId = contents;
		targetName = shop;
		itemKey = callback;
		purchased = "1".equals(owned);
		itemPrice = candy ? 0 : Integer.parseInt(price);
		candyPrice = candy ? Integer.parseInt(price) : 0;
		resultPending = false;
		sendBuy(candy);
		return true;
	}

	/** コインの購入画面へ (コインのボタンと同じ) */
	private Boolean openCoinPage() {
		uiHandler2.post(() -> new NewDecoShopActivity$12(this).onClick(null));
		return true;
	}

	// ページ (JsBridge) から

	@Override
	public Boolean hasItemMatching(String contents, String shop, String title, String price, String icon, String callback, String owned) {
		return buy(contents, shop, price, callback, owned, false);
	}

	@Override
	public Boolean hasItemLike(String contents, String shop, String title, String price, String icon, String callback, String owned) {
		return buy(contents, shop, price, callback, owned, true);
	}

	/** shopClose */
	@Override
	public Boolean getSelectionItems() {
		finish();
		return true;
	}

	/** getAccessToken: トークンと画面の情報を webView_AuthCallback へ */
	@Override
	public Boolean isQueued(String action) {
		analytics.checkAuth(new NewDecoShopActivity$24(this, action));
		return true;
	}

	/** updateAccessToken: トークンを callback へ */
	@Override
	public Boolean isRetrying(String callback) {
		analytics.checkAuth(new NewDecoShopActivity$22(this, callback));
		return true;
	}

	/** getDecoPackageList: ダウンロード済みのデコのフォルダ名を callback へ */
	@Override
	public Boolean readExifRotation(final String callback) {
		final JSONArray names = new JSONArray();
		String[] files = new File(DecoPaletteXmlUtil.DL_DIR).list();
		for (int i = 0; files != null && i < files.length; i++) {
			names.put(files[i].startsWith(".") ? files[i].substring(1) : files[i]);
		}
		uiHandler2.post(() -> webView.loadUrl("javascript:" + callback + "(" + names + ")"));
		return true;
	}

	/** getAccessData: そのデコがダウンロード済みか */
	@Override
	public Boolean hasItemIn(String contents, String stickerId) {
		return new File(DecoPaletteXmlUtil.DL_DIR + contents).exists() || new File(DecoPaletteXmlUtil.DL_DIR + "." + contents).exists();
	}

	/** webViewAlert */
	@Override
	public Boolean isSaved(final String message) {
		uiHandler2.post(() -> new AlertDialog.Builder(this).setMessage(message).setPositiveButton(R.string.dialog_ok, null).show());
		return true;
	}

	/** flurry */
	@Override
	public Boolean isLoaded(String event) {
		analytics.checkAuth(new NewDecoShopActivity$26(this));
		Map<String, String> params = new HashMap<String, String>();
		params.put("Auth", authState);
		FlurryAgent.logEvent(event, params);
		return true;
	}

	/** viewDetail */
	@Override
	public Boolean logDailyRetention() {
		FlurryAgent.logEvent("Shop_ViewDetail");
		return true;
	}

	/** viewShopHeader: 詳細 (見出しあり) ではタブを隠す */
	@Override
	public Boolean isRejected(String title) {
		uiHandler2.sendEmptyMessage(title == null || title.length() == 0 ? 113 : 112);
		return true;
	}

	/** directPlay: 無料コイン */
	@Override
	public Boolean isPaused() {
		uiHandler2.sendEmptyMessage(16);
		return true;
	}

	/** openBrowser (見出し, URL) */
	@Override
	public Boolean hasPairOf(String title, final String url) {
		uiHandler2.post(() -> openWebPage(url, true));
		return true;
	}

	/** openCoinMall */
	@Override
	public Boolean isFailed(String value) {
		return openCoinPage();
	}

	/** openDecoCoinMall */
	@Override
	public Boolean isExpired(String value) {
		return openCoinPage();
	}

	/** goToCoinPage */
	@Override
	public Boolean isStopped() {
		return openCoinPage();
	}

	/** initIntentReward: このショップでは扱わない */
	@Override
	public Boolean isRemoved(String message) {
		return false;
	}

	/** updateFile: このショップでは扱わない */
	@Override
	public Boolean hasItemAt(String contents, String versionKey, String mode) {
		return false;
	}
}
