package apps.android.dita.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import apps.android.common.billing.BillingHelper;
import apps.android.common.billing.EventResult;
import apps.android.common.billing.TouchEvent;
import apps.android.common.util.DecoPalette;
import apps.android.common.util.DecoPaletteXmlUtil;
import apps.android.common.util.StorageUtil;
import apps.android.dita.customView.DecoShopView;
import apps.android.dita.json2.PointJsonUtil;
import apps.android.dita.json2.ShopJsonParser;
import apps.android.dita.model.shop.CategoryItem;
import apps.android.dita.model.shop.CoinRewardItem;
import apps.android.dita.model.shop.ContentItem;
import apps.android.dita.model.shop.DownloadItem;
import apps.android.dita.model.shop.FeatureBanner;
import apps.android.dita.model.shop.ShopProduct;
import apps.android.dita.prefs.DecoShopPrefs;
import apps.android.dita.preload.PreloadCompleteListener;
import apps.android.dita.preload.PreloadManager;

import com.flurry.android.FlurryAgent;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.norrebex.oauth.CandyTransactionApi;
import com.norrebex.oauth.DecoApi;
import com.norrebex.oauth.DecoShopApi;
import com.norrebex.oauth.JsCallResult;
import com.norrebex.oauth.PointApi;
import com.norrebex.oauth.PurchaseApi;
import com.norrebex.oauth.UserApi;
import com.sahsdffsdgjiuweg.ernge93.R;
import com.tapjoy.TapjoyConnect;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * デコショップ (ネイティブ版): サーバのショップ情報を「すべて」・カテゴリ・購入済み・コインを集める画面で見せ,
 * 選んだデコを無料・デコイン・キャンディで手に入れてパレットに入れる. コインの画面ではストアでデコインを買う.
 * 画面の切り替えは画像を先に落としてから (PreloadManager の完了リスナ) 行う.
 * 起動: SHOP_ACTION "deco" (PARAM = contents_id) / "category" (PARAM = カテゴリ名) / なし.
 */
public class DecoShopActivity extends DitaCommonActivity {

	/** サーバの「残高が足りない」 */
	static final int TOO_FEW = -210;

	static DecoShopPrefs prefs;
	DecoShopMessageHandler handler;
	/** 取引の開始からダウンロードまでの読み込み中の表示 */
	Dialog loadingDialog2;
	PointApi socialApi;
	PurchaseApi coinApi;
	BillingHelper billingHelper;
	List<ShopProduct> coinProducts = new ArrayList<ShopProduct>();
	List<EventResult> purchaseItems;
	List<EventResult> rewardItems;
	List<EventResult> categoryItems;

	private DecoShopApi shopApi;
	private DecoApi decoApi;
	private CandyTransactionApi candyApi;
	private UserApi userApi;
	private DecoShopView shopView;
	/** 表示中の画面 (DecoShopView.showView の番号) とそのデータ */
	private int currentView;
	private Object currentData;
	private String categoryName = "";
	/** 購入中のデコと取引 ID, 選んだリワード・コインの商品 */
	private ContentItem buyingItem;
	private String transactionId;
	private CoinRewardItem rewardItem;
	private ShopProduct selectedProduct;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		prefs = new DecoShopPrefs(getApplicationContext());
		handler = new DecoShopMessageHandler(this);
		DecoShopRequestCallback callback = new DecoShopRequestCallback(this);
		socialApi = new PointApi(apiClient, callback);
		coinApi = new PurchaseApi(apiClient, callback);
		shopApi = new DecoShopApi(apiClient, callback);
		decoApi = new DecoApi(apiClient, callback);
		candyApi = new CandyTransactionApi(apiClient, callback);
		userApi = new UserApi(apiClient, callback);
		billingHelper = new BillingHelper(getApplicationContext());
		setContentView(R.layout.deco_shop);
		shopView = (DecoShopView) findViewById(R.id.shop_scroll_view);
		findViewById(R.id.shop_candy_count).setOnClickListener(ShopClickListener.create(this));
		socialApi.getPoint("@me");
		shopApi.getDecoShopInfo(String.valueOf(prefs.getVersion()), prefs.getReleaseNum(), !"".equals(prefs.getReleaseNum()));
	}

	/** ショップの画像の置き場 (ShopJsonParser の contentsUrl) */
	public String getCurrentUserId() {
		return StorageUtil.getDecopicDsDir();
	}

	/** ショップ情報が読めない: 捨てて閉じる */
	public void resetShop() {
		prefs.setInfo("");
		Toast.makeText(getApplicationContext(), R.string.connect_failed, Toast.LENGTH_SHORT).show();
		finish();
	}

	/** 画像を落としてから then (落とすものがなければすぐ) */
	void preload(List<DownloadItem> images, PreloadCompleteListener then) {
		if (images.isEmpty()) {
			then.onFinished();
		} else {
			PreloadManager.downloadFiles(this, images, then);
		}
	}

	/** 画面を出し, 一覧とボタンにリスナを付ける */
	void show(int view, Object data) {
		currentView = view;
		currentData = data;
		shopView.showView(this, view, data);
		int[] lists = { R.id.shop_all_list, R.id.shop_category_list, R.id.shop_category_child_list, R.id.shop_collect_coin_list, R.id.shop_paid_list };
		for (int id : lists) {
			View list = shopView.findViewById(id);
			if (list instanceof PullToRefreshListView) {
				((PullToRefreshListView) list).getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View row, int position, long rowId) {
						pick(parent.getItemAtPosition(position));
					}
				});
			}
		}
		listen(R.id.detail_price_btn, DecoShopPrimaryClickListener.create(this));
		listen(R.id.detail_redownload_btn, DecoShopSecondaryClickListener.create(this));
		listen(R.id.reward_download_btn, DecoShopTertiaryClickListener.create(this));
		listen(R.id.reward_confirmation_btn, DecoShopQuaternaryClickListener.create(this));
		listen(R.id.reward_open_btn, DecoShopQuinaryClickListener.create(this));
		ViewGroup recommends = (ViewGroup) shopView.findViewById(R.id.recommend_pack_layout);
		for (int i = 0; recommends != null && i < recommends.getChildCount(); i++) {
			recommends.getChildAt(i).setOnClickListener(DecoShopSenaryClickListener.create(this));
		}
	}

	private void listen(int id, View.OnClickListener listener) {
		View button = shopView.findViewById(id);
		if (button != null) {
			button.setOnClickListener(listener);
		}
	}

	/** 一覧で選んだもの */
	void pick(Object item) {
		String info = prefs.getInfo();
		try {
			if (item instanceof CategoryItem) {
				categoryName = ((CategoryItem) item).getName();
				preload(ShopJsonParser.parseCustomCategoryImages(info, categoryName, getCurrentUserId(), 1, 15), DecoShopReloadAction.create(this));
			} else if (item instanceof CoinRewardItem) {
				CoinRewardItem reward = (CoinRewardItem) item;
				if (reward.getItemType() == 1) {
					rewardItem = reward;
					preload(ShopJsonParser.parseRewardImages(info, getCurrentUserId()), ShopCloseCallback.create(this));
				} else if (reward.getSubType() == 0) {
					showEmptyState();
				} else if (reward.getSubType() == 1) {
					startActivity(new Intent(getApplicationContext(), NyanRewardWebViewActivity.class));
				} else {
					userApi.getUserInfo("@me");
				}
			} else if (item instanceof ContentItem) {
				ContentItem content = (ContentItem) item;
				if (content.getItemType() == 2) {
					preload(ShopJsonParser.parseFeatureImages(info, getCurrentUserId(), 1, 15), DecoShopItemAction.create(this, content.getFeatureBanners().get(0)));
				} else if (content.getContentId() != null) {
					showDetail(Integer.parseInt(content.getContentId()));
				}
			}
		} catch (JSONException e) {
			resetShop();
		}
	}

	void showDetail(int contentId) {
		preload(ShopJsonParser.parseContentImages(prefs.getInfo(), getCurrentUserId(), contentId), ShopIdCallback.create(this, contentId));
	}

	/** フッターのタブ */
	public void showTab(View tab) {
		String info = prefs.getInfo();
		try {
			switch (tab.getId()) {
			case R.id.shop_tab_all:
				preload(ShopJsonParser.parseFeatureImages(info, getCurrentUserId(), 1, 15), DecoShopLoadAction.create(this));
				break;
			case R.id.shop_tab_category:
				preload(ShopJsonParser.parseCategoryImages(info, getCurrentUserId()), DecoShopRefreshAction.create(this));
				break;
			case R.id.shop_tab_paid:
				shopApi.getPurchaseList();
				break;
			case R.id.shop_tab_coin:
				preload(ShopJsonParser.parseRewardImages(info, getCurrentUserId()), DecoShopRenderAction.create(this));
				break;
			}
		} catch (JSONException e) {
			resetShop();
		}
	}

	/** 戻る: 詳細から一覧, カテゴリ内からカテゴリ一覧, リワード・コインからコインを集める画面, ほかは閉じる */
	public void backPage(View view) {
		String info = prefs.getInfo();
		try {
			switch (currentView) {
			case 2:
				preload(ShopJsonParser.parseFeatureImages(info, getCurrentUserId(), 1, 15), ShopFlagCallback.create(this, false));
				break;
			case 5:
				preload(ShopJsonParser.parseCustomCategoryImages(info, categoryName, getCurrentUserId(), 1, 15), DecoShopUpdateAction.create(this));
				break;
			case 4:
				preload(ShopJsonParser.parseCategoryImages(info, getCurrentUserId()), DecoShopStartAction.create(this));
				break;
			case 7:
			case 8:
				preload(ShopJsonParser.parseRewardImages(info, getCurrentUserId()), DecoShopRenderAction.create(this));
				break;
			default:
				finish();
			}
		} catch (JSONException e) {
			resetShop();
		}
	}

	/** 登録・ログインから戻った: 購入を続ける */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 2 && resultCode == RESULT_OK) {
			analytics.checkAuth(DecoShopBooleanCallback.create(this));
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			backPage(null);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	void showTopView() {
		show(1, true);
	}

	static void refreshShop(DecoShopActivity activity, boolean reload) {
		activity.show(1, reload);
	}

	void showFilterView() {
		show(3, null);
	}

	void returnToCategoryGrid() {
		show(3, null);
	}

	void showListState() {
		show(4, categoryName);
	}

	void resetToCategoryList() {
		show(4, categoryName);
	}

	void restoreCategoryView() {
		show(4, categoryName);
	}

	/** 詳細: カテゴリの中からならカテゴリの詳細 */
	static void showDetailById(DecoShopActivity activity, int contentId) {
		activity.show(activity.currentView == 4 || activity.currentView == 5 ? 5 : 2, contentId);
	}

	/** 購入済み一覧 (start から end の画像を落とした後) */
	static void showItemList(DecoShopActivity activity, int start, int end) {
		activity.show(9, null);
	}

	void showRewardView() {
		show(6, null);
	}

	void showRewardDetail() {
		show(7, rewardItem);
	}

	/** 今の画面を出し直す */
	void refresh() {
		show(currentView, currentData);
	}

	/** ダウンロードの後: 詳細を出し直し (ダウンロード済み), 完了を知らせる */
	void showCloseState() {
		show(currentView, currentData);
		showDialog(4);
	}

	/** コインの画面: ストアの準備ができたらデコインの商品を読む */
	void showEmptyState() {
		show(8, null);
		showLoadingDialog();
		billingHelper.startSetup(ShopTouchCallback.create(this));
	}

	static void onPurchaseStatus(DecoShopActivity activity, TouchEvent result) {
		if (result.isSuccess()) {
			activity.coinApi.getCoinPage();
		} else {
			activity.showPrepareFailedDialog();
		}
	}

	/** バナー: action "category" / "deco" / それ以外は param の URL */
	static void access$6300(DecoShopActivity activity, FeatureBanner banner) {
		if ("category".equals(banner.getAction())) {
			onCategory(activity, banner.getParam());
		} else if ("deco".equals(banner.getAction())) {
			activity.showDetail(Integer.parseInt(banner.getParam()));
		} else {
			activity.openWebPage(banner.getParam(), true);
		}
	}

	/** ヘッダーのキャンディ: キャンディのカテゴリ */
	static void onCandyClick(DecoShopActivity activity, View view) {
		onCategory(activity, "candy");
	}

	private static void onCategory(DecoShopActivity activity, String name) {
		activity.categoryName = name;
		try {
			activity.preload(ShopJsonParser.parseCustomCategoryImages(prefs.getInfo(), name, activity.getCurrentUserId(), 1, 15), DecoShopReloadAction.create(activity));
		} catch (JSONException e) {
			activity.resetShop();
		}
	}

	/** 詳細の購入ボタン: 利用者を確かめてから取引を始める */
	static void access$6600(DecoShopActivity activity, View view) {
		activity.buyingItem = (ContentItem) view.getTag();
		activity.analytics.checkAuth(DecoShopBooleanCallback.create(activity));
	}

	/** 再ダウンロード: 購入と同じ (買ったデコはサーバが値段を取らない) */
	static void access$6800(DecoShopActivity activity, View view) {
		access$6600(activity, view);
	}

	/** 利用者を確かめた: 取引を始める. 確かめられなければ登録・ログインを勧める */
	static void access$6700(final DecoShopActivity activity, boolean authorized) {
		if (!authorized) {
			final UserAuthDialog prompt = new UserAuthDialog(activity, activity);
			prompt.findViewById(R.id.user_auth_register).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					prompt.dismiss();
					activity.startActivityForResult(new Intent(activity.getApplicationContext(), AuthActivity.class)
							.putExtra("contentId", activity.buyingItem.getContentId()).putExtra("NEXT_ACTIVITY", 2), 2);
				}
			});
			prompt.findViewById(R.id.new_deco_shop_btn_after).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					prompt.dismiss();
				}
			});
			prompt.show();
			return;
		}
		ContentItem item = activity.buyingItem;
		activity.loadingDialog2 = ProgressDialog.show(activity, "", "", true);
		if (item.getPriceType() == 5) {
			activity.candyApi.purchase(item.getContentId(), item.getShopId());
		} else {
			activity.socialApi.startDecoTransaction("@me", item.getContentId(), item.getShopId());
		}
	}

	/** 取引を始めた: 確認する */
	void showPayDialog() {
		if (loadingDialog2 != null && loadingDialog2.isShowing()) {
			loadingDialog2.dismiss();
		}
		removeDialog(1);
		showDialog(1);
	}

	/** デコの zip (contents id のフォルダ) をダウンロードのフォルダに展開する */
	void download() {
		showDialog(2);
		if (buyingItem.getPriceType() == 5) {
			decoApi.downloadCandy(buyingItem.getContentId(), buyingItem.getShopId(), DecoPaletteXmlUtil.DL_DIR, transactionId);
		} else {
			decoApi.downloadDeco(buyingItem.getContentId(), buyingItem.getShopId(), DecoPaletteXmlUtil.DL_DIR, transactionId);
		}
	}

	/** ダウンロードできた: 取引を終える */
	void requestPurchase() {
		if (buyingItem.getPriceType() == 5) {
			candyApi.confirm(transactionId);
		} else {
			socialApi.finishDecoTransaction("@me", transactionId);
		}
	}

	/** 取引が終わった: デコをパレットに入れ, 購入済みにする */
	void onDownloadComplete() {
		String contentId = buyingItem.getContentId();
		new DecoPalette(DecoPaletteXmlUtil.DL_DIR).refresh(getApplicationContext());
		prefs.setInfo(ShopJsonParser.markPurchased(prefs.getInfo(), contentId));
		// エディタから開かれたときはパレットを読み直させる
		setResult(RESULT_OK);
		socialApi.getPoint("@me");
		hideDownloadDialog();
		preload(ShopJsonParser.parseContentImages(prefs.getInfo(), getCurrentUserId(), Integer.parseInt(contentId)), DecoShopSyncAction.create(this));
	}

	void hideDownloadDialog() {
		removeDialog(2);
	}

	/** どの応答も: 始まった取引の ID を覚える */
	boolean onRestoreResult(Object response, String method) {
		if (("point.sendDowncheck".equals(method) || "candyTransaction.start".equals(method)) && !(response instanceof JsCallResult)) {
			transactionId = ShopJsonParser.parseTransactionId(response.toString());
		}
		return true;
	}

	/** 失敗した応答: 購入の流れのものは知らせて false, ほか (残高・ショップ情報・リワード) は呼び出し元に任せて true */
	boolean onPurchaseResult(Object response, String method) {
		hideDownloadDialog();
		JsCallResult result = response instanceof JsCallResult ? (JsCallResult) response : null;
		boolean start = "point.sendDowncheck".equals(method) || "candyTransaction.start".equals(method);
		if (start || "point.sendDownfinish".equals(method) || "candyTransaction.end".equals(method)
				|| "purchase.preparePurchase".equals(method)) {
			if (result != null && result.getErrorType() != 0) {
				handler.sendEmptyMessage(11);
			} else if (start && result != null && new PointJsonUtil().getErrorCode(result.getMessage()) == TOO_FEW) {
				handler.sendEmptyMessage("point.sendDowncheck".equals(method) ? 7 : 8);
			} else {
				handler.sendEmptyMessage(9);
			}
		} else if ("deco.download".equals(method) || "deco.candyDownload".equals(method)) {
			handler.sendEmptyMessage(10);
		} else if ("purchase.getCoinpage".equals(method)) {
			handler.sendEmptyMessage(14);
		} else {
			return true;
		}
		return false;
	}

	/** msgs 7-11, 10000: 知らせのダイアログ */
	static void access$3000(DecoShopActivity activity, int id) {
		activity.showDialog(id);
	}

	/** 残高 */
	static void access$3100(DecoShopActivity activity, Object json) {
		PointJsonUtil point = new PointJsonUtil();
		((TextView) activity.findViewById(R.id.shop_coin_count)).setText(activity.getString(R.string.shop_coins, point.getPoint(json.toString())));
		((TextView) activity.findViewById(R.id.shop_candy_count)).setText(activity.getString(R.string.shop_candy, point.getCandy(json.toString())));
	}

	/** ショップ情報が届いた: 起動の SHOP_ACTION の画面, なければ「すべて」 */
	static void access$3200(DecoShopActivity activity, boolean fromIntent) {
		Intent intent = activity.getIntent();
		String action = fromIntent ? intent.getStringExtra("SHOP_ACTION") : null;
		try {
			if ("deco".equals(action)) {
				activity.showDetail(Integer.parseInt(intent.getStringExtra("PARAM")));
			} else if ("category".equals(action)) {
				activity.categoryName = intent.getStringExtra("PARAM");
				activity.preload(ShopJsonParser.parseCustomCategoryImages(prefs.getInfo(), activity.categoryName, activity.getCurrentUserId(), 1, 15),
						ShopReloadCallback.create(activity));
			} else {
				activity.preload(ShopJsonParser.parseFeatureImages(prefs.getInfo(), activity.getCurrentUserId(), 1, 15), DecoShopLoadAction.create(activity));
			}
		} catch (JSONException e) {
			activity.resetShop();
		}
	}

	/** デコインの商品: ストアの価格と, 持ったままの購入を問い合わせる */
	static void access$3500(DecoShopActivity activity, Object json) {
		activity.coinProducts = ShopJsonParser.parseProducts(json.toString());
		activity.billingHelper.queryInventory(true, activity.skus(), new DecoShopActivityClosure4(activity));
		activity.billingHelper.queryInventory(false, activity.skus(), new DecoShopActivityClosure5(activity));
	}

	private List<String> skus() {
		List<String> skus = new ArrayList<String>();
		for (ShopProduct product : coinProducts) {
			skus.add(product.getProductId());
		}
		return skus;
	}

	/** 価格が揃った: コインの画面に並べる */
	void updateCoinTabs() {
		ViewGroup list = (ViewGroup) shopView.findViewById(R.id.shop_coin_list);
		if (list == null) {
			return;
		}
		list.removeAllViews();
		for (final ShopProduct product : coinProducts) {
			TextView row = new TextView(this);
			row.setText(product.getPointLabel() + " " + product.getPrice());
			row.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					selectedProduct = product;
					showLoadingDialog();
					coinApi.preparePurchase(product.getPurchaseId());
				}
			});
			list.addView(row);
		}
	}

	void showPrepareFailedDialog() {
		dismissLoadingDialog();
		showDialog(10);
	}

	/** サーバの取引 ID を持たせてストアで買い, 持っている購入をサーバに送る (Closure5, Closure3) */
	static void access$3800(DecoShopActivity activity, Object json) {
		activity.dismissLoadingDialog();
		activity.billingHelper.launchPurchaseFlow(activity.selectedProduct.getProductId(), ShopEventListener.getInstance(),
				ShopJsonParser.parseTransactionId(json.toString()));
		activity.billingHelper.queryInventory(false, activity.skus(), new DecoShopActivityClosure5(activity));
	}

	static void logPurchaseFailure(TouchEvent result, EventResult purchase) {
		if (result.isFailure()) {
			Map<String, String> params = new HashMap<String, String>();
			params.put("response", String.valueOf(result.getResponse()));
			FlurryAgent.logEvent("PURCHASE_FAILUED_LOG", params);
		}
	}

	/** サーバがレシートを受けた: 残高を読み直す */
	static void access$4000(DecoShopActivity activity, Object json) {
		activity.socialApi.getPoint("@me");
	}

	/** 持ったままの購入がある: サーバに送り直す */
	void startPastPurchaseCheck() {
		dismissLoadingDialog();
		access$7100(this, true);
		new Thread(new DecoShopActivityClosure3(this)).start();
	}

	/** 送り直すものはない */
	void hideRestoreDialog() {
		dismissLoadingDialog();
	}

	/** 送り直しが終わった (作業スレッドからも呼ばれる) */
	void hideRestoreProgress() {
		handler.post(DecoShopToggleRunnable.create(this, false));
	}

	/** 送り直しの表示: 出す / 消して残高を読み直す */
	static void access$7100(DecoShopActivity activity, boolean showing) {
		if (showing) {
			activity.showDialog(3);
		} else {
			activity.removeDialog(3);
			activity.socialApi.getPoint("@me");
		}
	}

	/** 購入済みの一覧 */
	static void access$4400(DecoShopActivity activity, Object json) {
		prefs.setPaidInfo(json.toString());
		try {
			activity.preload(ShopJsonParser.parseContentImagePage(json.toString(), activity.getCurrentUserId(), 0, 15), ShopPairCallback.create(activity, 0, 15));
		} catch (JSONException e) {
			activity.resetShop();
		}
	}

	/** リワードのアプリ: ストアで見る */
	static void access$7000(DecoShopActivity activity, View view) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(((CoinRewardItem) view.getTag()).getMarketUrl())));
	}

	/** リワードのアプリを入れた: デコインをもらう */
	static void access$7200(DecoShopActivity activity, View view) {
		activity.rewardItem = (CoinRewardItem) view.getTag();
		activity.shopApi.checkIntentReward(activity.rewardItem.getRewardId());
	}

	/** リワードのアプリを開く */
	static void access$7300(DecoShopActivity activity, View view) {
		Intent launch = activity.getPackageManager().getLaunchIntentForPackage(((CoinRewardItem) view.getTag()).getPackageName());
		if (launch != null) {
			activity.startActivity(launch);
		}
	}

	/** おすすめパック: その詳細 */
	static void access$7400(DecoShopActivity activity, View view) {
		activity.showDetail(Integer.parseInt(view.getTag().toString()));
	}

	/** リワードのデコインをもらった */
	static void access$4600(DecoShopActivity activity, Object json) {
		prefs.setNativeRewardGetCoinFinish(activity.rewardItem.getRewardId(), true);
		activity.socialApi.getPoint("@me");
		activity.preload(ShopJsonParser.parseRewardImages(prefs.getInfo(), activity.getCurrentUserId()), ShopRefreshCallback.create(activity));
	}

	/** 動画でコイン: 利用者の uid で Tapjoy につなぎ, 全画面広告を出す */
	static void access$4200(DecoShopActivity activity, Object json) {
		TapjoyConnect.requestTapjoyConnect(activity.getApplicationContext(), ShopJsonParser.parseUid(json.toString()));
		TapjoyConnect.getTapjoyConnectInstance().showFullScreenAd();
	}

	static void access$4800(DecoShopActivity activity, Object json) {
		activity.showDialog(7);
	}

	/** 読み込み中のダイアログは戻るで消さない */
	static boolean isBackKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		return keyCode == KeyEvent.KEYCODE_BACK;
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
		case 1:
			String title = buyingItem.getTitle();
			String message = buyingItem.getPriceType() == 1 ? getString(R.string.shop_confirm_coin, title, buyingItem.getCoinPrice())
					: buyingItem.getPriceType() == 5 ? getString(R.string.shop_confirm_candy, title, buyingItem.getCandyPrice())
					: getString(R.string.shop_confirm_free, title);
			return new AlertDialog.Builder(this).setMessage(message)
					.setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							download();
						}
					}).setNegativeButton(R.string.dialog_cancel, null).create();
		case 2:
		case 3:
			ProgressDialog progress = new ProgressDialog(this);
			progress.setMessage(getString(id == 2 ? R.string.shop_downloading : R.string.shop_restoring));
			progress.setOnKeyListener(ShopKeyListener.getInstance());
			return progress;
		case 5:
			return new AlertDialog.Builder(this).setMessage(R.string.shop_too_few_coins)
					.setPositiveButton(R.string.shop_buy_coins, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							showEmptyState();
						}
					}).setNegativeButton(R.string.dialog_cancel, null).create();
		}
		int[] messages = { R.string.shop_download_done, 0, R.string.shop_too_few_candy, R.string.shop_purchase_failed,
				R.string.shop_download_failed, R.string.connect_failed, R.string.coin_list_error };
		return new AlertDialog.Builder(this).setMessage(id == 10000 ? R.string.lower_version_message : messages[id - 4])
				.setPositiveButton(R.string.dialog_ok, null).create();
	}
}
