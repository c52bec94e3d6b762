package apps.android.dita.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Toast;

import apps.android.common.util.StorageUtil;
import apps.android.dita.callback.ActionListener;
import apps.android.dita.model.AppConnectionInfo;
import apps.android.dita.prefs.AdPrefs;
import apps.android.dita.prefs.C2dmPrefs;
import apps.android.dita.prefs.CheckVersionPrefs;
import apps.android.dita.prefs.DisplayModePrefs;
import apps.android.dita.prefs.NotificationPrefs;
import apps.android.dita.prefs.ShotLockPrefs;
import apps.android.dita.prefs.TmpFilePathPrefs;
import apps.android.dita.prefs.UserBasicPrefs;
import apps.android.dita.service.NotificationService;
import apps.android.drawpicture.library.BitmapUtil;

import com.flurry.android.FlurryAgent;
import com.norrebex.oauth.ApiBase;
import com.norrebex.oauth.ApiConfig;
import com.norrebex.oauth.ApiUtils;
import com.norrebex.oauth.FontApi;
import com.norrebex.oauth.MessageApi;
import com.norrebex.oauth.OAuthClient;
import com.sahsdffsdgjiuweg.ernge93.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 各画面の基底: 設定, サーバのクライアント, 読み込み中の表示, アルバムから選んだ写真, 連携アプリ.
 */
public class DitaCommonActivity extends FragmentActivity {

	static CheckVersionPrefs promotionStore;
	static DisplayModePrefs displayStore;
	ShotLockPrefs pushQueue;
	AdPrefs dataStore;
	UserBasicPrefs resolutionPrefs;
	C2dmPrefs preferenceStore;
	OAuthClient apiClient;
	/** apiClient と同じクライアント */
	OAuthClient analytics;
	CompanyChangeDialog companyChangeDialog;
	BitmapUtil imageHelper;
	float density;
	Dialog dialog;
	/** フォントのダウンロード (DownloadTask) と, 今取っているファイル, 終わった時の知らせ先 */
	DownloadTask changeHandler;
	String pendingUrl;
	ActionListener pendingCallback;
	/** 外のアプリからの呼び出し (IMAGE_CAPTURE, VIEW): 編集画面の結果はそのアプリへ返す */
	boolean forCaller;

	/** 0: 読み込み中の表示を消し, 通信エラーを知らせる */
	Handler baseHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 0) {
				dismissLoadingDialog();
				Toast.makeText(getApplicationContext(), R.string.timeout_title, Toast.LENGTH_SHORT).show();
			}
		}
	};
	/** baseHandler と同じハンドラ */
	Handler uiHandler = baseHandler;
	/** baseHandler と同じハンドラ */
	Handler commonHandler = baseHandler;

	static int getExifRotation(DitaCommonActivity activity, String path) {
		return activity.getExifRotation(path);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		density = getResources().getDisplayMetrics().density;
		promotionStore = new CheckVersionPrefs(getApplicationContext());
		displayStore = new DisplayModePrefs(getApplicationContext());
		pushQueue = new ShotLockPrefs(getApplicationContext());
		dataStore = new AdPrefs(getApplicationContext());
		resolutionPrefs = new UserBasicPrefs(getApplicationContext());
		preferenceStore = new C2dmPrefs(getApplicationContext());
		imageHelper = new BitmapUtil();
		initAnalytics();
	}

	/**
	 * アルバムから選んだ写真 (97: 正方形, 98: フルサイズ) とカメラで撮った写真 (99) を tmpPhoto/orgBitmap.png にして編集画面へ.
	 * 外からのカメラの呼び出し (IMAGE_CAPTURE, VIEW) はカメラで済む: その action と extras (EXTRA_OUTPUT) は編集画面へ引き継ぎ,
	 * トップ画面が onResume で再びカメラへ回さないよう, この画面の Intent からは外す.
	 * 外からの呼び出し (とカレンダーの SEND) では, 編集画面の結果 (103) を呼んだアプリへ返して閉じる.
	 * 読めない写真は, 選ぶのをやめた時と同じに扱う.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 103 && (forCaller || "com.cfinc.calendar".equals(getIntent().getStringExtra("package_name")))) {
			setResult(resultCode, data);
			finish();
		} else if (requestCode == 103 && resultCode == 14) {
			// 編集画面で保存した: 共有の画面へ
			startActivityForResult(new Intent(getApplicationContext(), InputSendTextActivity.class), 103);
		} else if (requestCode == 103 && resultCode == 12) {
			// 共有の画面の「編集に戻る」: 保存した写真 (tmpPhoto/orgBitmap.png) をまた編集画面で
			startActivityForResult(new Intent(getApplicationContext(), DecoController.class), 103);
		}
		super.onActivityResult(requestCode, resultCode, data);
		final Intent editor = new Intent(getApplicationContext(), DecoController.class);
		String path = null;
		if ((requestCode == 97 || requestCode == 98) && resultCode == RESULT_OK && data != null && data.getData() != null) {
			path = copyPickedImage(data.getData());
			if (path == null) {
				logException("onActivityResult()::readUriBytes()");
				onActivityResult(requestCode, RESULT_CANCELED, null);
				return;
			}
			displayStore.setDisplayMode(requestCode == 97 ? 0 : 1);
		} else if (requestCode == 99) {
			String action = getIntent().getAction();
			if (MediaStore.ACTION_IMAGE_CAPTURE.equals(action) || Intent.ACTION_VIEW.equals(action)) {
				editor.setAction(action);
				if (getIntent().getExtras() != null) {
					editor.putExtras(getIntent().getExtras());
				}
				setIntent(new Intent());
				forCaller = true;
			}
			if (resultCode == RESULT_OK) {
				path = new TmpFilePathPrefs(getApplicationContext()).getMakeFilePath();
			}
		}
		if (path != null) {
			new PhotoSaveTask(this, new BooleanResultListener() {
				@Override
				public void onBooleanResult(boolean success) {
					if (success) {
						startActivityForResult(editor, 103);
					}
				}
			}).execute(new String[] { path });
		}
	}

	String copyPickedImage(Uri uri) {
		byte[] bytes = imageHelper.readUriBytes(this, uri);
		if (bytes == null) {
			return null;
		}
		File file = new File(getCacheDir(), "pickedImage");
		try {
			FileOutputStream out = new FileOutputStream(file);
			out.write(bytes);
			out.close();
		} catch (IOException e) {
			return null;
		}
		return file.getPath();
	}

	/** フォントを順に取得する (進み具合のダイアログ, 終わったら done) */
	void startUploadQueue(FontApi api, ArrayList<String> files, ActionListener done) {
		pendingCallback = done;
		changeHandler = new DownloadTask(this, api, files);
		changeHandler.execute(new String[0]);
	}

	/** 写真の EXIF の向き (度) */
	private int getExifRotation(String path) {
		try {
			switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				return 90;
			case ExifInterface.ORIENTATION_ROTATE_180:
				return 180;
			case ExifInterface.ORIENTATION_ROTATE_270:
				return 270;
			}
		} catch (IOException e) {
		}
		return 0;
	}

	Integer getScreenWidth() {
		return Integer.valueOf(getResources().getDisplayMetrics().widthPixels);
	}

	Integer getScreenHeight() {
		return Integer.valueOf(getResources().getDisplayMetrics().heightPixels);
	}

	void showLoadingDialog() {
		if (dialog == null || !dialog.isShowing()) {
			dialog = ProgressDialog.show(this, "", "", true);
		}
	}

	void dismissLoadingDialog() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		dialog = null;
	}

	/** サーバのクライアントを作る */
	void initAnalytics() {
		if (apiClient == null) {
			apiClient = new OAuthClient(getApplicationContext());
		}
		analytics = apiClient;
	}

	/** 例外・メモリ不足の記録 */
	void logException(String where) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("Language", ApiUtils.getLanguage(getApplicationContext()));
		params.put("NativeLanguage", ApiUtils.getNativeLanguage(0));
		params.put("Contents", where);
		FlurryAgent.logEvent("Check_Exception", params);
	}

	/** 画面の View から画像・リスナ・子を外す */
	void releaseView(View view) {
		if (view == null) {
			return;
		}
		view.setBackgroundDrawable(null);
		if (view instanceof ImageView) {
			((ImageView) view).setImageDrawable(null);
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				releaseView(group.getChildAt(i));
			}
			if (!(view instanceof AdapterView)) {
				group.removeAllViews();
			}
		} else {
			view.setOnClickListener(null);
		}
	}

	boolean isPackageInstalled(String packageName) {
		return StorageUtil.isPackageInstalled(getApplicationContext(), packageName);
	}

	/** 初回起動から一日以内の新規ユーザー */
	boolean shouldShowExitAd() {
		if (promotionStore.isDayAfter()) {
			return false;
		}
		long now = System.currentTimeMillis();
		if (promotionStore.getAppFirstStart() == 0L) {
			promotionStore.setAppFirstStart(now);
		}
		if (promotionStore.getAppFirstStart() + 86400000L <= now) {
			promotionStore.setDayAfter(true);
			return false;
		}
		return true;
	}

	/** 角丸の色付きボタン背景 */
	GradientDrawable createGradientDrawable(String color, int radius) {
		GradientDrawable drawable = new GradientDrawable();
		drawable.setColor(Color.parseColor(color));
		drawable.setCornerRadius(radius * density);
		return drawable;
	}

	/** 紹介する連携アプリ (名前は app_connection_image_<名前> などの画像名) */
	List<AppConnectionInfo> getAppConnectionList() {
		List<AppConnectionInfo> list = new ArrayList<AppConnectionInfo>();
		list.add(connectionInfo("petapic", R.string.dialog_peta_title, R.string.dialog_peta_message,
				getString(R.string.apps_recommend_petapic_package_name), "#EB41A5", R.drawable.app_connection_line_petapic,
				"/smartphone/app/android/decopic/app/network/click/store/deco_to_peta_top_btn/RV=1/RU=aHR0cHM6Ly9wbGF5Lmdvb2dsZS5jb20vc3RvcmUvYXBwcy9kZXRhaWxzP2lkPWNvbS5jZmluYy5wZXRhcGljJnJlZmVycmVyPWRlY29fdG9fcGV0YV90b3BfYnRu"));
		list.add(connectionInfo("cunpic", R.string.dialog_cun_title, R.string.dialog_cun_message,
				getString(R.string.apps_recommend_cunpic_package_name), "#E39CFF", R.drawable.app_connection_line_cunpic,
				"/smartphone/app/android/decopic/app/network/click/store/deco_to_cun_top_btn/RV=1/RU=aHR0cHM6Ly9wbGF5Lmdvb2dsZS5jb20vc3RvcmUvYXBwcy9kZXRhaWxzP2lkPWNvbS5jZmluYy5jdW5waWMmcmVmZXJyZXI9ZGVjb190b19jdW5fdG9wX2J0bg--"));
		return list;
	}

	private AppConnectionInfo connectionInfo(String name, int title, int message, String appPackage, String color, int lineImageId, String path) {
		AppConnectionInfo info = new AppConnectionInfo();
		String url = ApiBase.getServerAddress(getApplicationContext()) + path;
		info.setName(name);
		info.setTitle(getString(title));
		info.setMessage(getString(message));
		info.setAppPackage(appPackage);
		info.setButtonColor(color);
		info.setLineImageId(lineImageId);
		info.setIconUrl(url);
		info.setIconUrlNew(url);
		info.setExitUrl(url);
		info.setExitUrlNew(url);
		return info;
	}

	boolean areAllAppsInstalled() {
		for (AppConnectionInfo info : getAppConnectionList()) {
			if (!isPackageInstalled(info.getAppPackage())) {
				return false;
			}
		}
		return true;
	}

	/** name 以外の連携アプリがすべて入っている */
	boolean canProceedWith(String name) {
		for (AppConnectionInfo info : getAppConnectionList()) {
			if (!name.equals(info.getName()) && !isPackageInstalled(info.getAppPackage())) {
				return false;
			}
		}
		return true;
	}

	/** 予定の時刻を過ぎたローカル通知を, 一度だけ Flurry に送る */
	void fireDuePushEvents() {
		NotificationPrefs prefs = new NotificationPrefs(getApplicationContext());
		try {
			JSONArray schedule = new JSONArray(prefs.getScheduleJsonArrayString());
			for (int i = 0; i < schedule.length(); i++) {
				JSONObject push = schedule.getJSONObject(i);
				String event = push.getString("setLocalPushEventName");
				if (push.getLong("scheduledTime") <= System.currentTimeMillis() && !prefs.isLocalPushScheduleFlurrySent(event)) {
					FlurryAgent.logEvent(event);
					prefs.setLocalPushScheduleFlurrySent(event, true);
				}
			}
		} catch (JSONException e) {
		}
	}

	/** ローカル通知の予定を立てる */
	void rescheduleLocalPushes() {
		NotificationService.sendAction(getApplicationContext(), getClass().getName());
	}

	/** プッシュ通知の端末情報をサーバに登録する */
	void uploadPhoto(ApiConfig listener) {
		new MessageApi(apiClient, listener).postNotificationKey(getString(R.string.app_name),
				ApiUtils.getVersionName(getApplicationContext()),
				Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID), Build.DEVICE,
				new NotificationPrefs(getApplicationContext()).getToken(), Build.MODEL, Build.VERSION.RELEASE, "1", "1",
				new C2dmPrefs(getApplicationContext()).isSound() ? "1" : "0");
	}

	/** この端末のプッシュ通知設定をサーバから取得する (結果はクライアントのリスナへ) */
	void sendUsageLog() {
		apiClient.getMessageApi().getPushStatus(getString(R.string.app_name), ApiUtils.getVersionName(getApplicationContext()),
				Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
	}

	/** この端末のプッシュ通知設定 ("1" / "0") をサーバに送る */
	void sendUsageLogWithId(String pushSetting) {
		apiClient.getMessageApi().updatePushSetting(getString(R.string.app_name), ApiUtils.getVersionName(getApplicationContext()),
				Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID), pushSetting);
	}

	/** 共通メニュー: 1 = 設定, 3 = トップ */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(Menu.NONE, 1, Menu.NONE, R.string.top_footer_setting);
		menu.add(Menu.NONE, 3, Menu.NONE, R.string.menu_top);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		handleMenuAction(item.getItemId());
		return true;
	}

	/** メニューの項目 (画面ごとに上書きする) */
	protected void handleMenuAction(int type) {
	}

	/** 社名変更のお知らせ */
	void showCompanyChangeDialog() {
		if (companyChangeDialog == null || !companyChangeDialog.isShowing()) {
			companyChangeDialog = new CompanyChangeDialog(this, this);
			companyChangeDialog.show();
		}
	}

	/** ページを開く (external: ブラウザ, それ以外はアプリ内の DitaWebViewActivity) */
	void openWebPage(String url, boolean external) {
		if (external) {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		} else {
			startActivity(new Intent(getApplicationContext(), DitaWebViewActivity.class).putExtra("url", url));
		}
	}

	/** ストアのアプリのページ (referrer 付き). ストアがなければ Web のページ. 3 つ目の引数の意味は呼び出し元から分からない (使わない) */
	void goToMarketWithReferrer(String packageName, String referrer, boolean flag) {
		String query = "details?id=" + packageName + "&referrer=" + Uri.encode(referrer);
		try {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://" + query)));
		} catch (ActivityNotFoundException e) {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ApiBase.getServerAddress(getApplicationContext()) + "/store/apps/" + query)));
		}
	}
}
