/*
 * Shows the screen for sending a finished image: it sends the saved image file to a chosen
 * installed app through an explicit ACTION_SEND intent, and shows icons for apps that are not
 * installed in grey. It also drives a review prompt based on a visit counter and, when the
 * language is "ja", adds promotion buttons and campaign banners built from cached JSON. onCreate
 * must create the static preference stores before checkReviewPrompt reads them. It then starts two
 * background threads and builds the promotion area, and onResume refreshes the icon states on each
 * return. postSendLog adds common fields to usage logs and posts them, and the closures reach it
 * through a static bridge. The back key and the back button both open a two-choice dialog instead
 * of leaving directly.
 */
package apps.android.dita.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.InflateException;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import apps.android.common.util.HttpUtil;
import apps.android.common.util.LocalFileUtil;
import apps.android.common.util.ThrowableUtil;
import apps.android.dita.customView.CustomImageButton;
import apps.android.dita.prefs.CheckVersionPrefs;
import apps.android.dita.prefs.DecoCountPrefs;
import apps.android.dita.prefs.DecoLogPrefs;
import apps.android.dita.prefs.ExternalCampaignPrefs;
import apps.android.dita.prefs.TmpFilePathPrefs;
import apps.android.dita.dialog.CollectionDialog;
import apps.android.dita.json.DitaJsonUtil;
import apps.android.dita.model.ItemDetails;

import com.flurry.android.FlurryAgent;
import com.sahsdffsdgjiuweg.ernge93.R;
import com.norrebex.oauth.ApiUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import com.norrebex.oauth.ApiBase;

public class InputSendTextActivity extends DitaCommonActivity {

	private Dialog shownDialog;
	/**
	 * Static, and replaced on every onCreate with a store built on the application context, so all
	 * code sees the store of the most recently created instance.
	 */
	static DecoLogPrefs dataStore2;
	/**
	 * Supplies the path of the image file that shareToSnsApp sends; it is only set in onCreate, so
	 * sharing must not run before onCreate.
	 */
	private static TmpFilePathPrefs imagePathProvider;
	/**
	 * At most one review dialog is kept; showReviewDialog dismisses and drops the previous one
	 * before building a new one.
	 */
	Dialog reviewDialog;
	/**
	 * Holds the visit counter and the stored version code that checkReviewPrompt and isReviewDue
	 * read and write.
	 */
	static DecoCountPrefs reviewPrefs;
	/**
	 * Created by onCreateDialog(1) and dismissed and nulled by onActivityResult when the review
	 * bonus flow returns.
	 */
	ProgressDialog progressDialog;

	/**
	 * Replaced on each showCollectionDialog call after any showing instance is dismissed.
	 */
	CollectionDialog collectionDialog = null;
	String sourceTag = "";

	// Lets the closures post the send logs.
	static void postSendLog(InputSendTextActivity activity, HashMap map, int i1) {
		// Delegates to the private overload. That overload clears the map both when it skips
		// posting and after it posts, so callers must not expect the contents to survive the call.
		activity.postSendLog(map, i1);
	}

	/**
	 * Hides the soft keyboard, inflates the layout, sets up shared stores and the review counter,
	 * starts two background threads, then builds the promotion area.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		try {
			// Inflation of this layout can fail under memory pressure. The catch logs the failure,
			// asks for a GC and finishes with result code 95, the same code this class's
			// onActivityResult turns into a memory-warning dialog when a child activity returns
			// it.
			setContentView(R.layout.input_send_text_main);
		} catch (InflateException e) {
			Log.e("InputSendTextActivity",
					"onCreate:" + ThrowableUtil.getStackTrace(e));
			System.gc();
			logException("onCreate()::setContentView(txt)");
			setResult(95);
			finish();
			return;
		}

		findViewById(R.id.layHeaderOK).setVisibility(View.VISIBLE);

		// These four stores must exist before checkReviewPrompt runs below, because it reads
		// reviewPrefs straight away.
		dataStore2 = new DecoLogPrefs(getApplicationContext());
		promotionStore = new CheckVersionPrefs(getApplicationContext());
		imagePathProvider = new TmpFilePathPrefs(getApplicationContext());
		reviewPrefs = new DecoCountPrefs(getApplicationContext());

		// Resets the version-checked flag on every creation and clears the update-notified flag if
		// it was set.
		promotionStore.setVersionChecked(false);
		checkReviewPrompt();
		if (promotionStore.isUpdateNotified()) {
			promotionStore.setUpdateNotified(false);
		}

		// Both threads run alongside showRecommendedApps on the UI thread, and nothing here waits
		// for them or joins them.
		Thread thread = new Thread(new InputSendTextActivityClosure(this));
		thread.start();

		Thread localeThread = new Thread(new InputSendTextActivityClosure9(this));
		localeThread.start();
		showRecommendedApps();
	}

	/**
	 * Starts an analytics session on each start, which onStop ends. It turns off location
	 * reporting and logs one of two event names, chosen by shouldShowExitAd, with the ISO3 country
	 * code of the default locale.
	 */
	@Override
	public void onStart() {
		super.onStart();
		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
		FlurryAgent.onPageView();
		FlurryAgent.setReportLocation(false);
		Map<String, String> type = new HashMap<String, String>();
		// The key is spelled as it stands, and changing it changes the parameter name that is
		// logged.
		type.put("Langage", Locale.getDefault().getISO3Country());
		FlurryAgent.logEvent(shouldShowExitAd() ? "NU_Send" : "Send", type);
		return;
	}

	/**
	 * Refreshes the icons on every resume, so apps installed or removed while the user was away
	 * are shown correctly on return.
	 */
	@Override
	protected void onResume() {
		updateSnsIcons();
		super.onResume();
	}

	@Override
	public void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	/**
	 * Nulls the handler first, so any code that posts to it after destruction must check for null.
	 * It then releases the view tree under the root view.
	 */
	@Override
	public void onDestroy() {
		handler = null;
		if (shownDialog != null && shownDialog.isShowing()) {
			shownDialog = null;
		}
		View rootView = findViewById(R.id.root);
		releaseView(rootView);

		super.onDestroy();
	}

	/**
	 * Replaces the default finish with the two-choice dialog built in showBackDialog.
	 */
	@Override
	public void onBackPressed() {
		showBackDialog();
	}

	/**
	 * Request code 107 is checked first, so a result for that request never reaches the
	 * memory-warning branch, whatever its result code. In that branch any visible spinner is
	 * replaced by dialog 1, a listener closure is registered, and then the review bonus request is
	 * sent.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 107) {
			if ((progressDialog != null) && progressDialog.isShowing()) {
				progressDialog.dismiss();
				progressDialog = null;
			}
			showDialog(1);
			analytics.setListener(new InputSendTextActivityClosure13(this));

			analytics.getReviewBonusApi().request();
		} else if (resultCode == 95) {
			AlertDialog.Builder builder = new AlertDialog.Builder(
					InputSendTextActivity.this);
			builder.setMessage(R.string.message_memory_warning);
			builder.setPositiveButton(R.string.dialog_ok, null);
			// Showing a dialog from a finishing activity can fail with a bad window token, so the
			// warning is only shown while the activity is still alive.
			if (!isFinishing()) {
				builder.create().show();
			}
		}
	}

	/**
	 * Campaign banners go first and only load for "ja". For other languages the promotion row is
	 * hidden; for "ja" each promotion button changes to its installed image when its package is
	 * present.
	 */
	private void showRecommendedApps() {

		showCampaignAdsIfJa();

		if (!"ja".equals(ApiUtils.getLanguage(getApplicationContext()))) {
			// INVISIBLE keeps the space these views take, so the rest of the layout does not
			// shift.
			findViewById(R.id.input_send_lay_line).setVisibility(View.INVISIBLE);
			findViewById(R.id.input_send_lay_connection).setVisibility(View.INVISIBLE);
		} else {

			if (isPackageInstalled(getString(R.string.apps_recommend_petapic_package_name))) {
				ImageView petapicInstall = (ImageView)findViewById(R.id.connection_petapic);
				petapicInstall.setImageResource(R.drawable.main_btn_petapic_installed);
			}
			if (isPackageInstalled(getString(R.string.apps_recommend_cunpic_package_name))) {
				ImageView cunpicInstall = (ImageView)findViewById(R.id.connection_cunpic);
				cunpicInstall.setImageResource(R.drawable.main_btn_cunpic_installed);
			}
		}
	}

	/**
	 * Maps the clicked layout id to a display title, a package name and an analytics label. An
	 * unknown id leaves all three empty and the guard below returns. updateSnsIcons replaces the
	 * click listeners of AmebaLayout, FacebookLayout, TwitterLayout and MixiLayout with closures,
	 * so for those views this switch runs only if a closure calls it.
	 */
	public void onClickAppsSend(View view) {
		String package_title = "";
		String package_name = "";
		String sns_name = "";

		// select the target app
		switch (view.getId()) {
		case R.id.LineLayout:
			package_title = getString(R.string.sns_name_line);
			package_name = "jp.naver.line.android";
			sns_name = "Line";
			break;
		case R.id.InstagramLayout:
			package_title = getString(R.string.sns_name_instagram);
			package_name = "com.instagram.android";
			sns_name = "Instagram";
			break;
		case R.id.WhatsUpLayout:
			package_title = getString(R.string.sns_name_whatsup);
			package_name = "com.whatsapp";
			sns_name = "What'sUp";
			break;
		case R.id.WeChatLayout:
			package_title = getString(R.string.sns_name_wechat);
			package_name = "com.tencent.mm";
			sns_name = "WeChat";
			break;
		case R.id.KakaoLayout:
			package_title = getString(R.string.sns_name_kakao_talk);
			package_name = "com.kakao.talk";
			sns_name = "Kakao";
			break;
		case R.id.AmebaLayout:
			package_title = getString(R.string.sns_name_ameba);
			package_name = "jp.ameba";
			sns_name = "Ameba";
			break;
		case R.id.FacebookLayout:
			package_title = getString(R.string.sns_name_facebook);
			package_name = "com.facebook.katana";
			sns_name = "Facebook";
			break;
		case R.id.TwitterLayout:
			package_title = getString(R.string.sns_name_twitter);
			package_name = "com.twitter.android";
			sns_name = "Twitter";
			break;
		case R.id.PinterestLayout:
			package_title = getString(R.string.sns_name_pinterest);
			package_name = "com.pinterest";
			sns_name = "Pinterest";
			break;
		case R.id.MixiLayout:
			package_title = getString(R.string.sns_name_mixi);
			package_name = "jp.mixi";
			sns_name = "Mixi";
			break;
		}

		if ("".equals(package_title) || "".equals(package_name)
				|| "".equals(sns_name)) {
			return;
		} else {

			shareToSnsApp(package_title, package_name, sns_name);
		}
	}

	private void shareToSnsApp(String package_title, String package_name,
			String sns_name) {
		boolean result = isPackageInstalled(package_name);
		if (result) {
			// The path is read again on every share, so the file most recently recorded in the
			// store is the one that gets sent.
			String grabbedImagePath = imagePathProvider.getDecoFilePath();
			File grabbedImageFile = new File(grabbedImagePath);
			Intent choiceIntent = new Intent();
			String className = "";

			choiceIntent.setType("image/*");
			choiceIntent.setAction("android.intent.action.SEND");
			choiceIntent.putExtra(Intent.EXTRA_STREAM,
					Uri.fromFile(grabbedImageFile));

			PackageManager pm = getPackageManager();
			// A NullPointerException during the lookup leaves className empty, which ends in the
			// toast branch rather than a crash.
			try {
				List<ResolveInfo> lri = pm.queryIntentActivities(choiceIntent,
						PackageManager.MATCH_DEFAULT_ONLY);

				if (lri != null) {
					for (ResolveInfo ri : lri) {
						if (package_name.equals(ri.activityInfo.packageName)) {
							className = ri.activityInfo.name;
							break;
						}
					}
				}
			} catch (NullPointerException e) {
				Log.e("InputSendTextActivity",
						"viewDidLoad:" + ThrowableUtil.getStackTrace(e));
			}

			if ("".equals(className)) {
				Toast toast = Toast.makeText(InputSendTextActivity.this,
						getString(R.string.sns_version_check, package_title),
						Toast.LENGTH_LONG);
				toast.show();
			} else {
				Intent targetShareIntent = new Intent();
				targetShareIntent.setType("image/*");
				targetShareIntent.setAction("android.intent.action.SEND");
				// When the task is reset from the launcher, the shared-to activity is cleared from
				// this task, so returning to this app does not show the other app's screen.
				targetShareIntent
						.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
				targetShareIntent.putExtra(Intent.EXTRA_STREAM,
						Uri.fromFile(grabbedImageFile));
				// The check compares against the localized display name, so only the matching
				// resource string adds the fixed hashtag text.
				if (package_title.equals(getString(R.string.sns_name_twitter))) {
					targetShareIntent.putExtra(Intent.EXTRA_TEXT, "#DECOPIC");
				}
				targetShareIntent.setClassName(package_name, className);
				startActivity(targetShareIntent);

				Map<String, String> type = new HashMap<String, String>();
				type.put("SNS", sns_name);
				FlurryAgent.logEvent("NEW_SNS_SHARE_DATA", type);
			}
		}
	}

	/**
	 * If the promoted app is installed, this activity finishes and the app is opened through its
	 * custom URI scheme. Otherwise the promotion dialog for that app is shown. Calling finish
	 * first only marks the activity as finishing, so startActivity still runs.
	 */
	public void onClickConnectionApp(View view) {

		switch (view.getId()) {
		case R.id.connection_petapic:

			if (isPackageInstalled(getString(R.string.apps_recommend_petapic_package_name))) {
				finish();

				Uri uri = Uri.parse("petapic://start");
				startActivity(new Intent(Intent.ACTION_VIEW, uri));
			} else {
				try {

					// An OutOfMemoryError here is swallowed, so the tap simply does nothing.
					showConnectionDialog(1);
				} catch (OutOfMemoryError e) {

				}
			}
			break;

		case R.id.connection_cunpic:

			if (isPackageInstalled("com.cfinc.cunpic")) {
				finish();

				Uri uri = Uri.parse("cunpic://start");
				startActivity(new Intent(Intent.ACTION_VIEW, uri));
			} else {
				try {

					showConnectionDialog(2);
				} catch (OutOfMemoryError e) {

				}
			}
			break;
		}

	}

	/**
	 * Returns false when the dialog cannot be built or filled because of memory. Construction is
	 * retried once after a GC. Images and the button gradient are set only when the drawable ids
	 * are non-zero, and empty message or install text leaves the layout's defaults in place.
	 */
	private boolean showCollectionDialog(int recID, int lineID, String colorID,
			String message, String installText, final String url) {
		if ((collectionDialog != null) && collectionDialog.isShowing()) {
			collectionDialog.dismiss();
		}
		collectionDialog = null;
		try {
			collectionDialog = new CollectionDialog(this);
		} catch (OutOfMemoryError e) {
			System.gc();
			try {
				collectionDialog = new CollectionDialog(this);
			} catch (OutOfMemoryError e2) {
				// do nothing
				System.gc();
				return false;
			}
		}

		if (recID != 0 && recID != 0 && lineID != 0) {
			try {
				ImageView imageView = (ImageView) collectionDialog.findViewById(R.id.collection_sample_image);
				imageView.setImageResource(recID);
				ImageView lineImageView = (ImageView) collectionDialog.findViewById(R.id.collection_line);
				lineImageView.setImageResource(lineID);
				CustomImageButton customImageButton = (CustomImageButton) collectionDialog.findViewById(R.id.collection_install_btn);
				customImageButton.setGradientDrawable(createGradientDrawable(colorID, 25));
			} catch (OutOfMemoryError e) {
				// do nothing
				System.gc();
				return false;
			}
		}

		if (!"".equals(message)) {
			TextView space = (TextView)collectionDialog.findViewById(R.id.collection_text);
			space.setText(message);
			space.setVisibility(View.VISIBLE);
		}
		if (!"".equals(installText)) {
			TextView space = (TextView)collectionDialog.findViewById(R.id.collection_install_text);
			space.setText(installText);
		}

		// Both listeners are closures created per dialog; the install button's closure receives
		// the tracking URL passed in.
		collectionDialog.findViewById(R.id.collection_install_btn)
				.setOnClickListener(new InputSendTextActivityClosure14(this, url));
		collectionDialog.findViewById(R.id.btn_close_collection_dlg)
				.setOnClickListener(new InputSendTextActivityClosure15(this));
		try {
			// Taps outside the dialog do not dismiss it, which leaves the close button as the way
			// out.
			collectionDialog.setCanceledOnTouchOutside(false);
			collectionDialog.show();
		} catch (WindowManager.BadTokenException e) {
			// do nothing
		} catch (InflateException e) {
			System.gc();
			return false;
		}
		return true;
	}

	/**
	 * Numbers 1 and 2 choose the images, button colour, message and a tracking URL. The URL is the
	 * server address plus a click path, and shouldShowExitAd chooses between two path variants.
	 * Any other number leaves ids at 0 and strings empty apart from the install text, so the
	 * dialog shows only layout defaults. The boolean result of showCollectionDialog is ignored.
	 */
	private void showConnectionDialog(int number) {
		int recID = 0;
		int lineID = 0;
		String colorID = "";
		String message = "";
		String installText = "";
		String url = "";

		installText = getString(R.string.dialog_free_download);
		if (number == 1) {
			recID = R.drawable.app_connection_image_petapic;
			lineID = R.drawable.app_connection_line_petapic;
			colorID = "#EB41A5";
			message = getString(R.string.dialog_peta_message);
			url = (shouldShowExitAd() ? ApiBase.getServerAddress(getApplicationContext()) + "/smartphone/app/android/decopic/app/network/click/store/deco_to_peta_finishview_button_new/RV=1/RU=aHR0cHM6Ly9wbGF5Lmdvb2dsZS5jb20vc3RvcmUvYXBwcy9kZXRhaWxzP2lkPWNvbS5jZmluYy5wZXRhcGljJnJlZmVycmVyPWRlY29fdG9fcGV0YV9maW5pc2h2aWV3X2J1dHRvbl9uZXc-"
					: ApiBase.getServerAddress(getApplicationContext()) + "/smartphone/app/android/decopic/app/network/click/store/deco_to_peta_finishview_button/RV=1/RU=aHR0cHM6Ly9wbGF5Lmdvb2dsZS5jb20vc3RvcmUvYXBwcy9kZXRhaWxzP2lkPWNvbS5jZmluYy5wZXRhcGljJnJlZmVycmVyPWRlY29fdG9fcGV0YV9maW5pc2h2aWV3X2J1dHRvbg--");
		} else if (number == 2) {
			recID = R.drawable.app_connection_image_cunpic;
			lineID = R.drawable.app_connection_line_cunpic;
			colorID = "#E39CFF";
			message = getString(R.string.dialog_cun_message);
			url = (shouldShowExitAd() ? ApiBase.getServerAddress(getApplicationContext()) + "/smartphone/app/android/decopic/app/network/click/store/deco_to_cun_finishview_button_new/RV=1/RU=aHR0cHM6Ly9wbGF5Lmdvb2dsZS5jb20vc3RvcmUvYXBwcy9kZXRhaWxzP2lkPWNvbS5jZmluYy5jdW5waWMmcmVmZXJyZXI9ZGVjb190b19jdW5fZmluaXNodmlld19idXR0b25fbmV3"
					: ApiBase.getServerAddress(getApplicationContext()) + "/smartphone/app/android/decopic/app/network/click/store/deco_to_cun_finishview_button/RV=1/RU=aHR0cHM6Ly9wbGF5Lmdvb2dsZS5jb20vc3RvcmUvYXBwcy9kZXRhaWxzP2lkPWNvbS5jZmluYy5jdW5waWMmcmVmZXJyZXI9ZGVjb190b19jdW5fZmluaXNodmlld19idXR0b24-");

		}

		showCollectionDialog(recID, lineID, colorID, message, installText, url);
	}

	/**
	 * For each of the ten share targets, sets the "off" icon and grey text #C1C1C1 when the
	 * package is missing, and the coloured icon and brand text colour otherwise. For AmebaLayout,
	 * FacebookLayout, TwitterLayout and MixiLayout it also installs a different click closure for
	 * each state, replacing any listener set before.
	 */
	private void updateSnsIcons() {

		// Line
		boolean result = isPackageInstalled("jp.naver.line.android");
		if (!result) {
			ImageView lineImage = (ImageView) findViewById(R.id.LineImage);
			lineImage.setImageResource(R.drawable.input_send_icn_line_off);
			TextView lineText = (TextView) findViewById(R.id.LineText);
			lineText.setTextColor(Color.parseColor("#C1C1C1"));
		} else {
			ImageView lineImage = (ImageView) findViewById(R.id.LineImage);
			lineImage.setImageResource(R.drawable.input_send_icn_line);
			TextView lineText = (TextView) findViewById(R.id.LineText);
			lineText.setTextColor(Color.parseColor("#36C400"));
		}

		// WhatsUp
		result = isPackageInstalled("com.whatsapp");
		if (!result) {
			ImageView whatsupImage = (ImageView) findViewById(R.id.WhatsUpImage);
			whatsupImage.setImageResource(R.drawable.input_send_icn_whatsup_off);
			TextView whatsupText = (TextView) findViewById(R.id.WhatsUpText);
			whatsupText.setTextColor(Color.parseColor("#C1C1C1"));
		} else {
			ImageView whatsupImage = (ImageView) findViewById(R.id.WhatsUpImage);
			whatsupImage.setImageResource(R.drawable.input_send_icn_whatsup);
			TextView whatsupText = (TextView) findViewById(R.id.WhatsUpText);
			whatsupText.setTextColor(Color.parseColor("#59E500"));
		}

		// WeChat
		result = isPackageInstalled("com.tencent.mm");
		if (!result) {
			ImageView wechatImage = (ImageView) findViewById(R.id.WeChatImage);
			wechatImage.setImageResource(R.drawable.input_send_icn_wechat_off);
			TextView wechatText = (TextView) findViewById(R.id.WeChatText);
			wechatText.setTextColor(Color.parseColor("#C1C1C1"));
		} else {
			ImageView wechatImage = (ImageView) findViewById(R.id.WeChatImage);
			wechatImage.setImageResource(R.drawable.input_send_icn_wechat);
			TextView wechatText = (TextView) findViewById(R.id.WeChatText);
			wechatText.setTextColor(Color.parseColor("#36C400"));
		}

		// Kakao Talk
		result = isPackageInstalled("com.kakao.talk");
		if (!result) {
			ImageView kakaoImage = (ImageView) findViewById(R.id.KakaoImage);
			kakaoImage.setImageResource(R.drawable.input_send_icn_kakao_off);
			TextView kakaoText = (TextView) findViewById(R.id.KakaoText);
			kakaoText.setTextColor(Color.parseColor("#C1C1C1"));
		} else {
			ImageView kakaoImage = (ImageView) findViewById(R.id.KakaoImage);
			kakaoImage.setImageResource(R.drawable.input_send_icn_kakao);
			TextView kakaoText = (TextView) findViewById(R.id.KakaoText);
			kakaoText.setTextColor(Color.parseColor("#825B4E"));
		}

		// Instagram
		result = isPackageInstalled("com.instagram.android");
		if (!result) {
			ImageView instagramImage = (ImageView) findViewById(R.id.InstagramImage);
			instagramImage
					.setImageResource(R.drawable.input_send_icn_instagram_off);
			TextView instagramText = (TextView) findViewById(R.id.InstagramText);
			instagramText.setTextColor(Color.parseColor("#C1C1C1"));
		} else {
			ImageView instagramImage = (ImageView) findViewById(R.id.InstagramImage);
			instagramImage.setImageResource(R.drawable.input_send_icn_instagram);
			TextView instagramText = (TextView) findViewById(R.id.InstagramText);
			instagramText.setTextColor(Color.parseColor("#9E7253"));
		}

		// Ameba
		result = isPackageInstalled("jp.ameba");
		if (!result) {
			ImageView amebaImage = (ImageView) findViewById(R.id.AmebaImage);
			amebaImage.setImageResource(R.drawable.input_send_icn_ameba_off);
			TextView amebaText = (TextView) findViewById(R.id.AmebaText);
			amebaText.setTextColor(Color.parseColor("#C1C1C1"));
			findViewById(R.id.AmebaLayout).setOnClickListener(
					new InputSendTextActivityClosure16(this));
		} else {
			ImageView amebaImage = (ImageView) findViewById(R.id.AmebaImage);
			amebaImage.setImageResource(R.drawable.input_send_icn_ameba);
			TextView amebaText = (TextView) findViewById(R.id.AmebaText);
			amebaText.setTextColor(Color.parseColor("#4AAB24"));
			findViewById(R.id.AmebaLayout).setOnClickListener(
					new InputSendTextActivityClosure17(this));
		}

		// Facebook
		result = isPackageInstalled("com.facebook.katana");
		if (!result) {
			ImageView facebookImage = (ImageView) findViewById(R.id.FacebookImage);
			facebookImage
					.setImageResource(R.drawable.input_send_icn_facebook_off);
			TextView facebookText = (TextView) findViewById(R.id.FacebookText);
			facebookText.setTextColor(Color.parseColor("#C1C1C1"));
			findViewById(R.id.FacebookLayout).setOnClickListener(
					new InputSendTextActivityClosure18(this));
		} else {
			ImageView facebookImage = (ImageView) findViewById(R.id.FacebookImage);
			facebookImage.setImageResource(R.drawable.input_send_icn_facebook);
			TextView facebookText = (TextView) findViewById(R.id.FacebookText);
			facebookText.setTextColor(Color.parseColor("#4667B0"));
			findViewById(R.id.FacebookLayout).setOnClickListener(
					new InputSendTextActivityClosure19(this));
		}

		// Twitter
		result = isPackageInstalled("com.twitter.android");
		if (!result) {
			ImageView twitterImage = (ImageView) findViewById(R.id.TwitterImage);
			twitterImage.setImageResource(R.drawable.input_send_icn_twitter_off);
			TextView twitterText = (TextView) findViewById(R.id.TwitterText);
			twitterText.setTextColor(Color.parseColor("#C1C1C1"));
			findViewById(R.id.TwitterLayout).setOnClickListener(
					new InputSendTextActivityClosure2(this));
		} else {
			ImageView twitterImage = (ImageView) findViewById(R.id.TwitterImage);
			twitterImage.setImageResource(R.drawable.input_send_icn_twitter);
			TextView twitterText = (TextView) findViewById(R.id.TwitterText);
			twitterText.setTextColor(Color.parseColor("#459DE1"));
			findViewById(R.id.TwitterLayout).setOnClickListener(
					new InputSendTextActivityClosure3(this));
		}

		// Pinterest
		result = isPackageInstalled("com.pinterest");
		if (!result) {
			ImageView pinterestImage = (ImageView) findViewById(R.id.PinterestImage);
			pinterestImage
					.setImageResource(R.drawable.input_send_icn_pinterest_off);
			TextView pinterestText = (TextView) findViewById(R.id.PinterestText);
			pinterestText.setTextColor(Color.parseColor("#C1C1C1"));
		} else {
			ImageView pinterestImage = (ImageView) findViewById(R.id.PinterestImage);
			pinterestImage.setImageResource(R.drawable.input_send_icn_pinterest);
			TextView pinterestText = (TextView) findViewById(R.id.PinterestText);
			pinterestText.setTextColor(Color.parseColor("#C0501F"));
		}

		// Mixi
		result = isPackageInstalled("jp.mixi");
		if (!result) {
			ImageView mixiImage = (ImageView) findViewById(R.id.MixiImage);
			mixiImage.setImageResource(R.drawable.input_send_icn_mixi_off);
			TextView mixiText = (TextView) findViewById(R.id.MixiText);
			mixiText.setTextColor(Color.parseColor("#C1C1C1"));
			findViewById(R.id.MixiLayout).setOnClickListener(
					new InputSendTextActivityClosure4(this));
		} else {
			ImageView mixiImage = (ImageView) findViewById(R.id.MixiImage);
			mixiImage.setImageResource(R.drawable.input_send_icn_mixi);
			TextView mixiText = (TextView) findViewById(R.id.MixiText);
			mixiText.setTextColor(Color.parseColor("#D6B65A"));
			findViewById(R.id.MixiLayout).setOnClickListener(
					new InputSendTextActivityClosure5(this));
		}
	}

	/**
	 * The dialog is cancelable by default, so pressing back while it is showing only closes it and
	 * keeps this screen.
	 */
	private void showBackDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setItems(getBackOptions(),
				new InputSendTextActivityClosure6(this));

		AlertDialog dialog = builder.create();
		dialog.show();
	}

	/**
	 * The click closure receives the item index, and that index follows this array order, so
	 * reordering changes which action each label triggers.
	 */
	private CharSequence[] getBackOptions() {
		CharSequence[] stringArray = new CharSequence[2];
		stringArray[0] = (CharSequence) getResources().getString(
				R.string.backtoone);
		stringArray[1] = (CharSequence) getResources().getString(
				R.string.no_change);
		return stringArray;
	}

	/**
	 * Finishes with result code 12, leaving the caller to decide what that code means.
	 */
	public void applyInstallReferrer() {
		setResult(12);
		finish();
	}

	public void backPage(View view) {
		showBackDialog();
	}

	/**
	 * Finishes this screen and opens MainActivity with a boolean extra that marks this screen as
	 * the launch source.
	 */
	public void onClickToTop(View view) {

		finish();

		Intent it0 = new Intent();
		it0.setClass(getApplicationContext(), MainActivity.class);
		it0.putExtra("isInputSendTextActivity", true);
		startActivity(it0);
	}

	/**
	 * With no log user id, nothing is sent and the map is just cleared. Otherwise user_id, device
	 * "2", app_id "6", language and version name are added. Type 1 posts to the message-use log
	 * path and type 2 to the send-photo path, and any other type posts nothing. The code and msg
	 * fields of the reply are logged, JSON errors are logged, and the map is cleared at the end.
	 */
	private void postSendLog(HashMap<String, String> param, int type) {
		if ("".equals(resolutionPrefs.getLogUserId())) {
			param.clear();
			return;
		}

		param.put("user_id", resolutionPrefs.getLogUserId());
		param.put("device", "2");
		param.put("app_id", "6");
		param.put("lang", ApiUtils.getNativeLanguage(0));
		param.put("version", ApiUtils.getVersionName(getApplicationContext()));
		try {
			if (type == 1) {
				String log_response = HttpUtil.postForm(this,
						"/log/message-use-log/", HttpUtil.toParamList(param));
				Map<String, String> jsonAsMap = (new DitaJsonUtil(log_response))
						.getSysmsgStatus();
				String result = (String) jsonAsMap.get("code") + " "
						+ (String) jsonAsMap.get("msg");
				Log.d(getClass().getName(), "result = " + result);
			} else if (type == 2) {
				String log_response = HttpUtil.postForm(this,
						"/log/send-photo/", HttpUtil.toParamList(param));
				Map<String, String> jsonAsMap = (new DitaJsonUtil(log_response))
						.getSysmsgStatus();
				String result = (String) jsonAsMap.get("code") + " "
						+ (String) jsonAsMap.get("msg");
				Log.d(getClass().getName(), "result = " + result);
			}
		} catch (JSONException e) {
			Log.e("InputSendTextActivity", "logPost:" + ThrowableUtil.getStackTrace(e));
		}
		param.clear();

	}

	/**
	 * The framework calls this once per id and caches the result. Id 1 gives a spinner that cannot
	 * be cancelled, kept in progressDialog so onActivityResult can dismiss it; any other id gives
	 * an empty AlertDialog.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		Dialog dialog = null;

		switch (id) {

		case 1:
			progressDialog = new ProgressDialog(this);
			progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressDialog.setCancelable(false);
			progressDialog.setMessage(getString(R.string.message_fltr_zip_extnsn));

			dialog = progressDialog;

			break;
		default:
			dialog = builder.create();

		}

		return dialog;

	}

	/**
	 * Excluded devices are never counted. A stored count of -1 stops counting until isReviewDue
	 * reports a newer version code, which marks the review as selected and restarts from 0. The
	 * count wraps to 0 above 30000 and rises by one per call, and each multiple of 5 logs an event
	 * and shows review dialog type 1. For example, stored 4 becomes 5 and the dialog shows; stored
	 * 30001 becomes 1 with no dialog.
	 */
	private void checkReviewPrompt() {

		int PromptCount = reviewPrefs.getCount();

		if (isExcludedDevice()) {

			return;

		} else {

			if (PromptCount == -1) {

				if (!isReviewDue(reviewPrefs.getAppVersionForReviewDlg())) {
					return;
				}

				reviewPrefs.setSelectedReview(true);

				PromptCount = 0;

			}

			if (PromptCount > 30000) {
				PromptCount = 0;
			}
			PromptCount++;

			if (PromptCount % 5 == 0) {

				Map<String, String> type = new HashMap<String, String>();
				type.put("Language", ApiUtils.getLanguage(getApplicationContext()));
				type.put("Resolution", PromptCount + "");
				FlurryAgent.logEvent("New_Review_Dlg_Shown_Cnt", type);

				showReviewDialog(1, null);

			}

			reviewPrefs.setCount(PromptCount);

		}

		return;

	}

	/**
	 * Parses the current version code and, if the stored threshold is lower, stores the current
	 * code. It returns true only if the old threshold was non-zero. For example, threshold 0 and
	 * version 15 stores 15 and returns false; later, version 16 with threshold 15 stores 16 and
	 * returns true. A parse failure is logged, stores nothing and returns false.
	 */
	private boolean isReviewDue(int threshold) {

		boolean due = false;
		int prompt_time = 0;

		try {

			prompt_time = Integer.parseInt(ApiUtils
					.getVersionCode(InputSendTextActivity.this));

			if (threshold < prompt_time) {

				due = (threshold == 0) ? false : true;

				reviewPrefs.setAppVersionForReviewDlg(prompt_time);

			}

		} catch (Exception e) {

			Log.e("InputSendTextActivity", "checkReview:" + ThrowableUtil.getStackTrace(e));

		}

		return due;

	}

	/**
	 * Five listed model names and any device below API level 11 are excluded from the review
	 * prompt.
	 */
	private boolean isExcludedDevice() {

		boolean exclude = false;

		if ((Build.MODEL.equals("IS03") ||
			 Build.MODEL.equals("IS05") ||
			 Build.MODEL.equals("N-06C") ||
			 Build.MODEL.equals("IS12S") ||
			 Build.MODEL.equals("IS11S") ||
			 Build.VERSION.SDK_INT < 11)) {

			exclude = true;

		}

		return exclude;

	}

	/**
	 * Type 1 logs an event and wires the review and later buttons. Type 2 reads a candy count from
	 * googlePlusData.toString(), so the data must be non-null. A count that is not a number, or is
	 * 0, sends message 3 to the handler and returns before show, leaving the unshown dialog in
	 * reviewDialog. Other types show the dialog with no listeners set here.
	 */
	public void showReviewDialog(int type, Object googlePlusData) {
		if (reviewDialog != null) {
			if (reviewDialog.isShowing()) {
				reviewDialog.dismiss();
			}
			reviewDialog = null;
		}

		// A finishing activity cannot show a window, so the method stops after dropping the old
		// dialog.
		if (isFinishing()) {
			return;
		}
		reviewDialog = new ReviewDialog(InputSendTextActivity.this,
				this, type);

		if (type == 1) {

			Map<String, String> param = new HashMap<String, String>();
			param.put("Language", ApiUtils.getLanguage(getApplicationContext()));
			FlurryAgent.logEvent("New_Review_Dlg_Shown", param);

			reviewDialog.findViewById(R.id.review_dialog_review)
					.setOnClickListener(new InputSendTextActivityClosure8(this));
			reviewDialog.findViewById(R.id.review_dialog_after)
					.setOnClickListener(new InputSendTextActivityClosure10(this));

		} else if (type == 2) {

			String res;
			int candy = 0;

			try {
				res = DitaJsonUtil.getAddCandy(googlePlusData.toString());
				candy = Integer.parseInt(res);
			} catch (NumberFormatException e) {
				Message message = handler.obtainMessage(3);
				handler.sendMessage(message);
				return;
			}

			if (candy == 0) {
				Message message = handler.obtainMessage(3);
				handler.sendMessage(message);
				return;
			}

			TextView candyView = (TextView) reviewDialog.findViewById(R.id.review_dialog_present_candy);
			// For example, a reply giving "3" puts 3 into the review_dialog_candy2 format string.
			candyView.setText(getString(R.string.review_dialog_candy2, candy));

			reviewDialog.findViewById(R.id.review_dialog_present_ok).setOnClickListener(
					new InputSendTextActivityClosure11(this));
		}
		reviewDialog.show();
		return;
	}

	/**
	 * Field initializers run when the object is constructed, so the handler exists before
	 * onCreate; onDestroy sets it to null.
	 */
	Handler handler = new InputSendTextActivityClosure7(this);

	// add for ad ----
	public void getSelectionItems() {

	 	if ("ja".equals(ApiUtils.getLanguage(getApplicationContext()))) {

	 		if ("2".equals("2")) {
	 			ExternalCampaignPrefs externalCampaignPrefs = new ExternalCampaignPrefs(getApplicationContext());
	 			if (!externalCampaignPrefs.isPrepareFlag()) {
	 				return;
	 			}

	 			List<ItemDetails> serializeExCampaignList_reward = new ArrayList<ItemDetails>();
	 			List<ItemDetails> serializeExCampaignList_campaign = new ArrayList<ItemDetails>();
	 			try {

	 				// reward
	 				serializeExCampaignList_reward = DitaJsonUtil.parseCampaigns(
	 						new JSONObject(externalCampaignPrefs.getJson()), "reward");

	 				// campaign
	 				serializeExCampaignList_campaign = DitaJsonUtil.parseCampaigns(
	 						new JSONObject(externalCampaignPrefs.getJson()), "campaign");
	 				serializeExCampaignList_reward
	 						.addAll(serializeExCampaignList_campaign);

	 				// Clearing first stops repeated calls from stacking duplicate rows.
	 				LinearLayout linearLayout = (LinearLayout) findViewById(R.id.exCampaign_parent);
	 				// Remove All View
	 				linearLayout.removeAllViews();

	 				int i = 1;

	 				for (ItemDetails itemDetails : serializeExCampaignList_reward) {
	 					if (LocalFileUtil.existsInFilesDir(getApplicationContext(),
	 							itemDetails.getImageUrl())) {

	 						LinearLayout campaignView = (LinearLayout) View.inflate(
	 								this, R.layout.input_send_ex_campaign, null);

	 						final String param = itemDetails.getUrl();
	 						// A null title is logged as "Null", and a null colour falls back to
	 						// the row's position among the rows shown, starting at 1.
	 						final String label = itemDetails.getTitle() == null ? "Null"
	 								: itemDetails.getTitle();
	 						final String target = itemDetails.getSummary();
	 						final String image_num = itemDetails.getColor() == null ? String
	 								.valueOf(i) : itemDetails.getColor();
	 						final String rgb_color = itemDetails.getCode();

	 						if (!"".equals(itemDetails.getTitle())) {
	 							((TextView) campaignView
	 									.findViewById(R.id.campaign_title))
	 									.setText(itemDetails.getTitle());
	 						} else {
	 							campaignView.findViewById(R.id.campaign_title)
	 									.setVisibility(View.GONE);
	 						}

	 						campaignView.findViewById(R.id.ad_linear)
	 								.setOnClickListener(new InputSendTextActivityClosure12(this,
	 										label, param, image_num, target, rgb_color));

	 						Bitmap bitmap = LocalFileUtil.getScaledBitmap(
	 								getApplicationContext(), itemDetails.getImageUrl());

	 						float imd_height = (float) bitmap.getHeight();
	 						float img_width = (float) bitmap.getWidth();

	 						// Scales the height so the image keeps its aspect ratio at a width of
	 						// 250 dp. For example, a 600×200 bitmap at density 2 gives 200 × 500 /
	 						// 600 ≈ 166 pixels.
	 						float change_height = imd_height * (250.0F * density)
	 								/ img_width;

	 						final ImageView imageView = (ImageView) campaignView
	 								.findViewById(R.id.campaign_ad);

	 						ViewGroup.LayoutParams params = imageView.getLayoutParams();
	 						params.height = (int) change_height;
	 						params.width = ViewGroup.LayoutParams.MATCH_PARENT;
	 						imageView.setLayoutParams(params);

	 						imageView.setImageBitmap(bitmap);
	 						imageView.setScaleType(ImageView.ScaleType.FIT_XY);
	 						linearLayout.addView(campaignView);

	 						if (bitmap != null && bitmap.isRecycled()) {
	 							bitmap.recycle();
	 						}

	 						// Analysis
	 						Map<String, String> type = new HashMap<String, String>();
	 						type.put("Label", label);
	 						type.put("Param", param);
	 						type.put("Langage",
	 								ApiUtils.getLanguage(getApplicationContext()));
	 						type.put("NativeLangage",
	 								ApiUtils.getNativeLanguage(0));
	 						FlurryAgent.logEvent("Complate_CampaignIsVisibility",
	 								type);

	 						i++;
	 					}
	 				}
	 			} catch (JSONException e) {
	 				Log.e("InputSendTextActivity", "campaignAd:" + ThrowableUtil.getStackTrace(e));
	 			} catch (OutOfMemoryError e) {
	 				Log.e("InputSendTextActivity", "campaignAd:" + ThrowableUtil.getStackTrace(e));
	 			} catch (NullPointerException e) {
	 				Log.e("InputSendTextActivity", "campaignAd:" + ThrowableUtil.getStackTrace(e));
	 			}
	 		}
	 	}
	}

	/**
	 * Loads the campaign banners only when the app language is "ja".
	 */
	private void showCampaignAdsIfJa() {
		if ("ja".equals(ApiUtils.getLanguage(getApplicationContext()))) {
			getSelectionItems();
		}
	}

}
