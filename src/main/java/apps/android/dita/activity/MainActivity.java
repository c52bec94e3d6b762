/*
 * MainActivity is the app's top screen. onCreate loads the preference stores and the database.
 * Unless a camera, send or view intent started it, it also builds the layout, points the API
 * client at a response listener, clears caches after a language or version change, asks for the
 * initial-check data and checks free storage. Server JSON saved in promotionStore drives the
 * rotating cover images, icons and shop versions; applyServerResponse copies its values into the
 * stores and posts numbered messages to messageHandler. onResume forwards incoming intents, or
 * shows pending restore and unlock dialogs once no interstitial covers the screen. Dialog
 * fragments report back through the ConfirmListener and SelectListener callbacks, keyed by the
 * integer ids used when they were created.
 */
package apps.android.dita.activity;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.StatFs;
import android.view.Gravity;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import apps.android.common.util.HttpUtil;
import apps.android.common.util.LocalFileUtil;
import apps.android.common.util.StorageUtil;
import apps.android.dita.customView.CustomImageButton;
import apps.android.dita.customView.CustomImageView;
import apps.android.dita.dialog.CollectionDialog;
import apps.android.dita.dialog.EmptyDialog;
import apps.android.dita.dialog.ShopCustomDialog;
import apps.android.dita.dialog.ShotDialog;
import apps.android.dita.dialog2.ConfirmDialogFragment;
import apps.android.dita.dialog2.ConfirmListener;
import apps.android.dita.dialog2.ImageNoticeDialog;
import apps.android.dita.dialog2.SelectDialog;
import apps.android.dita.dialog2.SelectListener;
import apps.android.dita.json.DatabaseProvider;
import apps.android.dita.json.DitaJsonUtil;
import apps.android.dita.json.ScheduleUtil;
import apps.android.dita.json2.DecoListParser;
import apps.android.dita.json2.ThumbListManager;
import apps.android.dita.json2.TopCoverItem;
import apps.android.dita.json2.TopCoverJsonUtil;
import apps.android.dita.model.AppConnectionInfo;
import apps.android.dita.model.TopDecoItem;
import apps.android.dita.model.FourLineText;
import apps.android.dita.preload.PreloadListener;
import apps.android.dita.preload.PreloadManager;
import apps.android.dita.prefs.ActivityPrefs;
import apps.android.dita.prefs.AppRwdPrefs;
import apps.android.dita.prefs.C2dmPrefs;
import apps.android.dita.prefs.DecoShopPrefs;
import apps.android.dita.prefs.EventDecoPrefs;
import apps.android.dita.prefs.ExternalCampaignPrefs;
import apps.android.dita.prefs.FontPreferences;
import apps.android.dita.prefs.LatestAppVersionPrefs;
import apps.android.dita.prefs.LowestAppVersionPrefs;
import apps.android.dita.prefs.NewCategoryPrefs;
import apps.android.dita.prefs.NewTabsPrefs;
import apps.android.dita.prefs.SettingsPrefs;
import apps.android.dita.prefs.ShopListPrefs;
import apps.android.dita.prefs.TmpFilePathPrefs;
import apps.android.dita.prefs.WebShopPrefs;
import apps.android.dita.task.ExCampaignBannerTask;

import com.flurry.android.FlurryAgent;
import com.norrebex.oauth.ApiConfig;
import com.norrebex.oauth.ApiUtils;
import com.norrebex.oauth.InitialCheckApi;
import com.norrebex.oauth.NotifApi;
import com.norrebex.oauth.ResourceApi;
import com.norrebex.oauth.LoginBonusApi;
import com.sahsdffsdgjiuweg.ernge93.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import jp.zalteren.android.ZalterenIconView;
import jp.zalteren.android.o;

import org.json.JSONException;
import org.json.JSONObject;
import com.norrebex.oauth.ApiBase;

/**
 * Dialog ids are shared across creation and callback: 1001 to 3006 and 5001/5002 are confirm
 * dialogs answered in onPositiveClick/onNegativeClick, and 1003/1004 are select dialogs answered
 * in onItemSelected.
 */
public class MainActivity extends DitaCommonActivity implements ConfirmListener, SelectListener {

	/**
	 * Opened in onCreate under this class's name as key and closed in onStop.
	 */
	private SQLiteDatabase database;
	/**
	 * These three flags are set only inside checkStorageSpace, and together they pick which
	 * storage error dialog appears.
	 */
	private boolean sdcardMissing;
	private boolean sdcardLowSpace;
	private boolean memoryLow;
	/**
	 * Re-fetched in onResume if still null; notifications are requested only once the API client
	 * reports it is initialized.
	 */
	private NotifApi bannerAd;
	private InitialCheckApi initialCheckApi;
	LoginBonusApi loginBonusApi;
	private ApiConfig adListener;
	/**
	 * Kept so showUnlockDialog will not open a second dialog over one that is showing; onDestroy
	 * dismisses it.
	 */
	ShotDialog shotDialog = null;
	/**
	 * Non-null once a restore prompt was built, so offerRestoreDialog offers a restore at most
	 * once per activity instance; only onDestroy clears it.
	 */
	private AlertDialog restoreDialog;
	private EmptyDialog loadingDialog3 = null;
	CollectionDialog collectionDialog = null;
	private ShopCustomDialog candyDialog = null;
	/**
	 * Holds the text for the handler's message 4; setMessageAndNotify fills it just before posting
	 * that message.
	 */
	String pendingMessage;
	private ImageView topBgView;
	private ImageView topImageView;
	/**
	 * While true, showUnlockDialog shows nothing.
	 */
	private boolean dialogPending = false;
	/**
	 * Set by onActivityResult: false after returning from settings (request 94), true after any
	 * other result. While true, onResume skips the unlock dialogs.
	 */
	private boolean skipPushCheck = false;
	/**
	 * Makes checkStorageSpace do its work, and show its dialog, only once per activity instance.
	 */
	private boolean storageChecked = false;
	private boolean notifyPending = false;
	boolean resumedOnce = false;
	/**
	 * True only on a launch with no stored app version. The first tracked user action, or the
	 * first pause, logs a single "First_Event" with its parameter and clears this flag, so only
	 * one such event is logged.
	 */
	private boolean firstEventPending = false;
	/**
	 * The message codes posted from this file are 2 (newer version, with a "new_version" extra),
	 * 3, 4, 5, 8 (top cover bundle), 9, 9999 and 1001; their handling lives in the handler class.
	 */
	Handler messageHandler = new MainActivityClosure10(this);

	/**
	 * These stores are static, so the closure classes and static helpers can reach them without an
	 * instance; each onCreate replaces every one with a new instance built on the application
	 * context.
	 */
	static SettingsPrefs pendingStore;
	static LatestAppVersionPrefs updateStore;
	private static EventDecoPrefs versionStore;
	private static LowestAppVersionPrefs settingStore;
	private static AppRwdPrefs configStore;
	private static FontPreferences counterStore;
	private static ActivityPrefs adSession;
	static TmpFilePathPrefs restoreState;
	static C2dmPrefs appNotice;
	private static WebShopPrefs editState;
	private static NewCategoryPrefs tempCache;
	private static NewTabsPrefs imageCache;
	private static ExternalCampaignPrefs responseStore;
	private static ShopListPrefs languageStore;
	private static DecoShopPrefs unlockRecord;

	/**
	 * Static forwarders that let the separate closure classes call the private instance methods of
	 * a given activity.
	 */
	static AlertDialog buildPromoDialog(MainActivity activity, int id) {
		return activity.buildPromoDialog(id);
	}

	static void notifyIfNewVersion(MainActivity activity, int pushMinVer, int appVer) {
		activity.notifyIfNewVersion(pushMinVer, appVer);
	}

	static ConfirmDialogFragment createErrorFragment(MainActivity activity, int id) {
		return activity.createErrorFragment(id);
	}

	static void dismissInterstitial(MainActivity activity, boolean isInstalled) {
		activity.dismissInterstitial(isInstalled);
	}
	
	@Override
	public void onBackPressed() {
		// A visible interstitial takes the back press and is closed. Otherwise the exit popup path
		// runs, which either posts message 1001 or opens a collection dialog that finishes the
		// activity when closed.
		if (isInterstitialVisible()) {
			dismissInterstitial(false);
		} else {
			showConnectionPopup();
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	    super.onActivityResult(requestCode, resultCode, data);
	    // Request 94 is the settings screen; coming back from it re-enables the unlock dialogs on
	    // the next resume.
	    if ( requestCode == 94 ) {
	    	skipPushCheck = false;
	    } else {
	    	skipPushCheck = true;
	    }
	    
	    // getStringExtra returns null when the extra is absent, and !"".equals(null) is true. So
	    // any non-null data returns here unless it carries packageName set to exactly "". Only a
	    // null Intent or an empty packageName reaches the result codes below.
	    if (data != null && !"".equals(data.getStringExtra("packageName"))) {
	    	return;
	    }

	    // Result 0 is RESULT_CANCELED. A NullPointerException on the top_bg probe means the view
	    // is gone, for example after resetTopViews released it, so the layout and icons are
	    // rebuilt, with one retry after a GC on OutOfMemoryError.
	    if (resultCode == 0) {
			try {
				ImageView bgImageView = (ImageView) findViewById(R.id.top_bg);
				bgImageView.getDrawable();
			} catch (NullPointerException e) {
				try {
					inflateMainLayout();
					getSelectionItems();
				} catch (OutOfMemoryError oome) {
					try {
						System.gc();
						inflateMainLayout();
						getSelectionItems();
					} catch (Exception e2) {
						e2.printStackTrace();
					}
				}
			}
		} else if (resultCode == 95){ // Memory Warning
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage(R.string.message_memory_warning_end);
			builder.setOnCancelListener(new MainActivityClosure33(this));
			builder.setPositiveButton(R.string.dialog_ok, new MainActivityClosure34(this));
			if (!isFinishing()){
				builder.create().show();
			}
		} else if (resultCode == 93) { // restore photo
			// Result 93 sets the restore flag so that the next MainActivity's offerRestoreDialog
			// offers the saved photo, then closes this one.
			if (restoreState != null) {
				restoreState.setRestoreFlag(true);
			}
			finish();
		} else if (resultCode == 13) { // End
			finish();
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Opened before anything else because onStop closes it unconditionally.
		database = DatabaseProvider.getInstance(this).openDatabase(MainActivity.class.toString());

		// All stores are built on the application context so they do not hold this activity.
		appNotice = new C2dmPrefs(getApplicationContext());
		unlockRecord = new DecoShopPrefs(getApplicationContext());
		languageStore = new ShopListPrefs(getApplicationContext());
		editState = new WebShopPrefs(getApplicationContext());
		versionStore = new EventDecoPrefs(getApplicationContext());
		settingStore = new LowestAppVersionPrefs(getApplicationContext());
		updateStore = new LatestAppVersionPrefs(getApplicationContext());
		adSession = new ActivityPrefs(getApplicationContext());
		imageCache = new NewTabsPrefs(getApplicationContext());
		tempCache = new NewCategoryPrefs(getApplicationContext());
		restoreState = new TmpFilePathPrefs(getApplicationContext());
		configStore = new AppRwdPrefs(getApplicationContext());
		responseStore = new ExternalCampaignPrefs(getApplicationContext());
		counterStore = new FontPreferences(getApplicationContext());
		pendingStore = new SettingsPrefs(getApplicationContext());
		// A stored back app version of 0 means no earlier run recorded a version, so this launch
		// is treated as the first. It arms the first-event logging and marks the old-user check as
		// done without flagging an old user.
		if ( promotionStore.getBackAppVersion() == 0 ) {
			firstEventPending = true;
			promotionStore.setFirstLaunch(true);
			promotionStore.setShouldResendFirstEvent(true);
			pushQueue.setCheckOldUser(true);
		} else {
			// A stored version with no old-user check yet marks the user as old, once.
			if ( !pushQueue.isCheckOldUser() ) {
				pushQueue.setOldUser(true);
				pushQueue.setCheckOldUser(true);
			}
			// Entry checks are requested for users whose previous version number is below 301.
			if ( 301 > promotionStore.getBackAppVersion() ) {
				promotionStore.setShouldRunEntryChecks(true);
			}
		}

		
		String action = null;
		if (getIntent().getAction() != null) {
			action = getIntent().getAction();
		}
		// The non-short-circuit | still gives the same result as ||, since each equals call has no
		// side effect.
		boolean isAction = 
				("android.media.action.IMAGE_CAPTURE".equals(action) 	|
				"android.intent.action.SEND".equals(action)				|
				"android.intent.action.VIEW".equals(action));
		
		
		// Launches by one of those three actions build no layout here; onResume's
		// handleIncomingIntent forwards them to another activity.
		if (!isAction) 	{
			inflateMainLayout();
			
			int size;
			size = resolutionPrefs.getLowResolution();
			
			// Stored values 0 to 3 are kept unless the rest flag is set, in which case the value
			// becomes 1 and the flag is cleared. Any other value is forced to 1; for example, a
			// stored 5 becomes 1.
			switch (size) {
			case 0:
			case 1:
			case 2:
			case 3:
				if ( resolutionPrefs.isRestResolution() ) {
					resolutionPrefs.setLowResolution(1);
					resolutionPrefs.setRestResolution(false);
				}
				break;
			default:
				resolutionPrefs.setLowResolution(1);
			}

			// The listener is installed before the three API objects are taken, so responses to
			// the requests made below reach MainResponseListener.
			adListener = new MainResponseListener(this);
			apiClient.setListener(adListener);
			initialCheckApi = apiClient.getInitialCheckApi();
			bannerAd = apiClient.getNotifApi();
			loginBonusApi = apiClient.getLoginBonusApi();
			
			// Must run before applyInstallReferrer starts a request. It compares against the
			// stored back app version, which applyServerResponse later overwrites with the current
			// version code.
			resetOnLocaleChange();
			
			// Sets the check flag so that applyInstallReferrer requests the initial check at once,
			// even inside its three-minute throttle window.
			if (appNotice.getStart(true)){
				appNotice.setCheck(true);
			}

			if (appNotice.isPush()) {
				uploadPhoto(adListener);
			} else {
				applyInstallReferrer();
			}
			
			checkStorageSpace();
			
			// The daily interstitial logic runs only when the app language is Japanese.
			if ("ja".equals(ApiUtils.getLanguage(getApplicationContext()))){
				handleDailyLaunch();
			}
			
			getSelectionItems();
			createShortcut();
		}

	}

	/**
	 * Loops the top animation drawable on the given view. An OutOfMemoryError while loading leaves
	 * the view unchanged and hidden state untouched. The cast assumes the resource is an
	 * AnimationDrawable.
	 */
	private void animateTopImage(ImageView imageView) {
		if (imageView != null) {
			int topAnimRes = R.drawable.top_anim_new;
			try {
				imageView.setImageDrawable(this.getResources().getDrawable(topAnimRes));
			} catch (OutOfMemoryError oome) {
				imageView = null;
			}
			if (imageView != null) {
				AnimationDrawable anim = (AnimationDrawable) imageView.getDrawable();
				if (anim != null) {
					anim.setOneShot(false);
					anim.start();
				}
				imageView.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void onStart(){
		super.onStart();
		// Each start opens an analytics session that onStop closes, then logs the top page view
		// with the ISO3 country under the key "Langage".
		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
		FlurryAgent.onPageView();
		FlurryAgent.setReportLocation(false);
		
		Map<String, String> mMap = new HashMap<String, String>();
		mMap.put("Langage", Locale.getDefault().getISO3Country());
		// The event name is "NU_Top" when shouldShowExitAd is true and "Top" otherwise, matching
		// the exit-ad URL choice used elsewhere.
		FlurryAgent.logEvent( !shouldShowExitAd() ? "Top" : "NU_Top", mMap); 
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		fireDuePushEvents();
		
		rescheduleLocalPushes();
		
		// A true result means the intent was forwarded to another activity, so none of the
		// top-screen work runs.
		if (!handleIncomingIntent()) {
			if ( bannerAd == null ) {
				bannerAd = apiClient.getNotifApi();
			}
			if ( apiClient.isInitialized() ) {
				bannerAd.getAllNotifications();
			}
			
			// While the interstitial is on screen, the restore and unlock dialogs wait;
			// dismissInterstitial shows them once it closes.
			if (!isInterstitialVisible()){
				offerRestoreDialog();
			
				if (!skipPushCheck) {
					showUnlockDialog();
				}
			}
		}

	}

	@Override
	protected void onPause() {
		super.onPause();
		
		// If the user leaves before any tracked action, the first event is logged with the
		// parameter "background".
		if (firstEventPending) {
			Map<String, String> firstEventActionMap = new HashMap<String, String>();
			firstEventActionMap.put("parameter", "background");
			FlurryAgent.logEvent("First_Event", firstEventActionMap);
			firstEventPending = false;	
		}
		
		// The candy dialog is dropped on every pause, so it never survives into another screen.
		dismissCandyDialog();
		
	}

	@Override
	public void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
		database.close();
	}

	@Override
	public void onDestroy() {
		restoreDialog = null;

		if (shotDialog != null && shotDialog.isShowing()) {
			shotDialog.dismiss();
		}
		shotDialog = null;

		// Releases the whole view tree from the root down, before super.onDestroy.
		releaseView((View) findViewById(R.id.root));
		
		
		// Once a day has passed since first start, each destroy counts one app finish.
		// handleDailyLaunch shows the interstitial when that count is a multiple of 3.
		if (isDailyDue()){
			dataStore.setAppFinishCount(dataStore.getAppFinishCount() + 1);
		}
		
		super.onDestroy();
	}

	private void inflateMainLayout() {
		// Any Exception on the first inflate triggers a GC and one retry. An OutOfMemoryError from
		// the first attempt is not an Exception, so it passes to the caller; onActivityResult
		// catches it there.
		try {
			setContentView(R.layout.activity_main);
		} catch (Exception e) {
			try {
				System.gc();
				setContentView(R.layout.activity_main);
			} catch (InflateException ie) {
				System.gc();
				logException("onCreate()::setContentView(main)");
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setMessage(R.string.message_memory_warning_end);
				builder.setOnCancelListener(new MainActivityClosure33(this));
				builder.setPositiveButton(R.string.dialog_ok, new MainActivityClosure34(this));
				if ( !isFinishing() ){
					builder.create().show();
				}
				return;
			} catch (OutOfMemoryError oome) {
				System.gc();
				logException("onCreate()::setContentView(main)");
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setMessage(R.string.message_memory_warning_end);
				builder.setOnCancelListener(new MainActivityClosure33(this));
				builder.setPositiveButton(R.string.dialog_ok, new MainActivityClosure34(this));
				if ( !isFinishing() ){
					builder.create().show();
				}
				return;
			}
		}
		
		// Outside Japanese, the row of linked-app buttons is hidden. In Japanese, each button
		// whose app is installed gets its "installed" image.
		if ( !"ja".equals(ApiUtils.getLanguage(getApplicationContext())) ) {
			findViewById(R.id.main_lay_connection).setVisibility(View.INVISIBLE);
		} else {
			if ( isPackageInstalled(getString(R.string.apps_recommend_petapic_package_name)) ){
				((ImageView)findViewById(R.id.connection_petapic)).setImageResource(R.drawable.main_btn_petapic_installed);
			}
			if ( isPackageInstalled(getString(R.string.apps_recommend_cunpic_package_name)) ){
				((ImageView)findViewById(R.id.connection_cunpic)).setImageResource(R.drawable.main_btn_cunpic_installed);
			}
		}

		if ( "ja".equals(ApiUtils.getLanguage(getApplicationContext())) && promotionStore.isCompanyChangeEnabled() ){
			findViewById(R.id.company_change_layout).setVisibility(View.VISIBLE);
		}
		
		// Non-Japanese users get an extra overlay in the announcement area; closure 35 handles
		// taps on it.
		if ( !"ja".equals(ApiUtils.getLanguage(getApplicationContext())) ) {
			
			LayoutInflater inflater = getLayoutInflater();
			RelativeLayout view = (RelativeLayout) inflater.inflate( R.layout.main_lay_nosupported, null, false);
			view.setOnClickListener(new MainActivityClosure35(this));
			
			RelativeLayout layoutAnnouncement = (RelativeLayout) findViewById(R.id.main_lay_announcement);
			layoutAnnouncement.addView(view);
		}		
		
		showTopImages();
		
		// Ad-free mode hides the candy footer and the news and setting buttons.
		hideFootersIfNoAds();
	}
	
	public void onClickCompanyChange(View v) {
		FlurryAgent.logEvent("CAMPANY_CHANGE_DIALOG_SHOW");
		showCompanyChangeDialog();
	}
	
	public void onClickStart(View v) {
		// Opens the camera-or-album chooser (1003); the answer comes back through onItemSelected.
		SelectDialog selectDialog = createChoiceFragment( 1003 );
		if (selectDialog != null){
			selectDialog.show(getSupportFragmentManager(), "startDialog");
		}
	}
	
	/**
	 * Handles the two linked-app buttons. An installed app is opened through its custom URI scheme
	 * after this activity finishes. Otherwise an install dialog is shown, and if building it runs
	 * out of memory a plain confirm dialog (5001 or 5002) is shown instead.
	 */
	public void onClickConnectionApp(View v) {
		switch (v.getId()) {
		case R.id.connection_petapic:
			if (firstEventPending) {
				Map<String, String> firstEventActionMap = new HashMap<String, String>();
				firstEventActionMap.put("parameter", "peta_start");
				FlurryAgent.logEvent("First_Event", firstEventActionMap);
				firstEventPending = false;	
			}

			// The event name gets the "NU_" prefix when shouldShowExitAd is true.
			if ( shouldShowExitAd() ) {
    			FlurryAgent.logEvent("NU_FLAT_TOP_PETAPIC");
			} else {
				FlurryAgent.logEvent("FLAT_TOP_PETAPIC");
			}
			
			if ( isPackageInstalled(getString(R.string.apps_recommend_petapic_package_name)) ){
				finish();
				Uri petapic_uri = Uri.parse( "petapic://start" );
				Intent petapic_intent = new Intent( Intent.ACTION_VIEW , petapic_uri );
				// FLAG_ACTIVITY_NEW_TASK starts the other app in its own task.
				petapic_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				
				MainActivity.this.startActivity(petapic_intent);
			} else {
				try {
					showInstallCollection(1);
				} catch (OutOfMemoryError oome) {
					ConfirmDialogFragment confirmDialog = createInstallFragment( 5001 );
					if (confirmDialog != null){
						confirmDialog.show(getSupportFragmentManager(), "nomarlInstallDialogPetapic");
					}
				}
			}
			break;
		case R.id.connection_cunpic:
			if (firstEventPending) {
				Map<String, String> firstEventActionMap = new HashMap<String, String>();
				firstEventActionMap.put("parameter", "cun_start");
				FlurryAgent.logEvent("First_Event", firstEventActionMap);
				firstEventPending = false;	
			}

			if ( shouldShowExitAd() ) {
    			FlurryAgent.logEvent("NU_FLAT_TOP_CUNPIC");
			} else {
				FlurryAgent.logEvent("FLAT_TOP_CUNPIC");
			}
			
			// Unlike the first button, this one checks a literal package name instead of a string
			// resource.
			if ( isPackageInstalled("com.cfinc.cunpic") ){
				finish();
				Uri cunpic_uri = Uri.parse( "cunpic://start" );
			    Intent cunpic_intent = new Intent( Intent.ACTION_VIEW , cunpic_uri );
			    cunpic_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			    
			    MainActivity.this.startActivity(cunpic_intent);
			} else {
				try {
					showInstallCollection(2);
				} catch (OutOfMemoryError oome) {
					ConfirmDialogFragment confirmDialog = createInstallFragment( 5002 );
					if (confirmDialog != null){
						confirmDialog.show(getSupportFragmentManager(), "nomalInstallDialogCunpic");
					}
				}
			}
			break;
		}
	}
	
	public void onClickSetting(View v) {
		Intent intent = new Intent( getApplicationContext(), SettingActivity.class);
		intent.putExtra("ShowResolutionFlg", true);
		// Request code 94 makes onActivityResult set skipPushCheck to false.
		startActivityForResult(intent, 94);
	}
	
    public void onClickNews(View v) {
		FlurryAgent.logEvent("FLAT_TOP_FOOTER_NEWS");
		
		if (firstEventPending) {
			Map<String, String> firstEventActionMap = new HashMap<String, String>();
			firstEventActionMap.put("parameter", "news_button");
			FlurryAgent.logEvent("First_Event", firstEventActionMap);
			firstEventPending = false;
		}
		
		// Offline, the news screen is not opened; message 0 goes to the inherited baseHandler.
		if (HttpUtil.isOnline(getApplicationContext())) {
			Intent intent = new Intent(getApplicationContext(), NewsWebViewActivity.class);
			startActivity(intent);
		} else {
			baseHandler.sendEmptyMessage(0);
		}
	}
	
	public void onClickWidget(View v) {
		FlurryAgent.logEvent("Top Page Click Widget");
		Intent intent = new Intent(getApplicationContext(), WidgetTutorialActivity.class);
		startActivity(intent);
	}
	
    public void onClickCandy(View v) {
		if (firstEventPending) {
			Map<String, String> firstEventActionMap = new HashMap<String, String>();
			firstEventActionMap.put("parameter", "candy_manual_button");
			FlurryAgent.logEvent("First_Event", firstEventActionMap);
			firstEventPending = false;
		}
		
		// Opens the candy shop dialog through logDailyRetention.
		logDailyRetention();
	}
	
	/**
	 * Rotates the top cover images listed in the initial-check JSON, using a 1-based counter kept
	 * in promotionStore. When the list is empty, or a cover's files or bitmaps are missing, the
	 * built-in default images are shown instead.
	 */
	void showTopImages() {

		List<TopCoverItem> topList = TopCoverJsonUtil.parseTopCovers(promotionStore.getInitialCheckData());
		
		topBgView = ((ImageView) findViewById(R.id.top_bg));
		topImageView = ((ImageView) findViewById(R.id.top_image));
		if (topList.size() == 0) {
			setDefaultBackground();
		} else {
			// Resets a counter that is more than one past the end. For example, with 3 covers a
			// counter of 5 gives 3 < 4, so it becomes 1.
			if ( topList.size() < (promotionStore.getMainImageCounter() - 1) ) {
				promotionStore.setMainImageCounter(1);
			}
			TopCoverItem item = null;
			// A counter exactly one past the end passes the check above. With 3 covers and counter
			// 4, get(3) throws, the counter is reset to 1, and get(0) is used.
			try {
				item = topList.get( promotionStore.getMainImageCounter() - 1 );
			} catch (IndexOutOfBoundsException e) {
				promotionStore.setMainImageCounter(1);
				item = topList.get( promotionStore.getMainImageCounter() - 1 );
			} catch (Exception e) {
				promotionStore.setMainImageCounter(1);
				item = topList.get( promotionStore.getMainImageCounter() - 1 );
			}
			if (item != null) {
				// Both the background and the foreground file must already be in the files
				// directory. If either is missing, the default is shown and every cover URL is
				// preloaded with no listener, for a later launch.
				if (!LocalFileUtil.existsInFilesDir(getApplicationContext(),
						item.bgImageFileName)
						|| !LocalFileUtil.existsInFilesDir(
								getApplicationContext(), item.topImageFileName)) {
					setDefaultBackground();
					
					List<String> topuUrlList = PreloadManager.buildBackgroundUrls(
							TopCoverJsonUtil.parseTopCovers(promotionStore.getInitialCheckData()));
					PreloadManager.preloadUrls( getApplicationContext(), topuUrlList, (PreloadListener) null);
					
				} else {
					Bitmap bgbitmap = LocalFileUtil.loadInternalBitmap(
							getApplicationContext(), item.bgImageFileName);
					Bitmap tpbitmap = LocalFileUtil.loadInternalBitmap(
							getApplicationContext(), item.topImageFileName);
					// The counter moves on only after both bitmaps load, so the next launch shows
					// the next cover.
					if (tpbitmap != null && bgbitmap != null) {
						topBgView.setImageBitmap(bgbitmap);
						topImageView.setImageBitmap(tpbitmap);

						// Wraps after the last cover. With 3 covers, counter 3 gives 3 < 4 and
						// becomes 1, while counter 2 becomes 3.
						if ( topList.size() < (promotionStore.getMainImageCounter() + 1) ) {
							promotionStore.setMainImageCounter(1);
						} else {
							promotionStore.setMainImageCounter( promotionStore.getMainImageCounter() + 1 );
						}

					} else {
						setDefaultBackground();
					}
				}
			}
		}
	}
	
	/**
	 * The default drawables are looked up by name at runtime; getIdentifier returns 0 when no such
	 * drawable exists.
	 */
	private void setDefaultBackground() {
		int bgResId = getResources().getIdentifier("main_bg_10139",
				"drawable", getPackageName());
		try {
			topBgView.setImageResource(bgResId);
		} catch (OutOfMemoryError oome) {
			// One retry after a GC. A second OutOfMemoryError shows the memory warning and
			// returns, skipping the foreground image.
			try {
				System.gc();
				topBgView.setImageResource(bgResId);
			} catch (OutOfMemoryError oome2) {
				logException("onCreate()::setImageResources(main_background)");
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setMessage(R.string.message_memory_warning);
				builder.setPositiveButton(R.string.dialog_ok, new MainActivityClosure36(this));
				builder.setOnCancelListener(new MainActivityClosure37(this));
				if ( !isFinishing() ){
					builder.create().show();
				}
				return;
			} catch (Resources.NotFoundException nfe) {
			}
		}

		int srcResId = getResources().getIdentifier("main_src_10139",
				"drawable", getPackageName());
		try {
			topImageView.setImageResource(srcResId);
		} catch (OutOfMemoryError oome) {
			System.gc();
			try {
				topImageView.setImageResource(srcResId);
			} catch (OutOfMemoryError oome2) {
				logException("onCreate()::setImageResources(main_image)");
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setMessage(R.string.message_memory_warning);
				builder.setPositiveButton(R.string.dialog_ok, new MainActivityClosure36(this));
				builder.setOnCancelListener(new MainActivityClosure37(this));
				if ( !isFinishing() ){
					builder.create().show();
				}
			} catch (Resources.NotFoundException nfe) {
			}
		}
	}
	
	/**
	 * Shows at most one unlock dialog per call: the first template, in the fixed order below,
	 * whose show-lock flag is set. Nothing appears while a shot dialog or company-change dialog is
	 * showing, or while dialogPending is set.
	 */
	private void showUnlockDialog() {
		if ( ( shotDialog == null || !shotDialog.isShowing() ) &&
				( companyChangeDialog == null || !companyChangeDialog.isShowing() ) ){
			if ( !dialogPending ) {
				// The extra defaults to true, so a plain launch without it still allows the
				// dialogs.
				if (getIntent().getBooleanExtra("isActivityFinish", true)) {
					// The first five templates use a ShotDialog with the matching push_shot_unlock
					// string; their flags are cleared later by the dialog's listeners, or by
					// unlockLocalPush if it cannot be built.
					if (pushQueue.isShowLockDlg("0078")){
						showShotDialog("0078", getString( R.string.push_shot_unlock_0078 ));
					} else if (pushQueue.isShowLockDlg("0075")){
						showShotDialog("0075", getString( R.string.push_shot_unlock_0075 ));
					} else if (pushQueue.isShowLockDlg("0073")){
						showShotDialog("0073", getString( R.string.push_shot_unlock_0073 ));
					} else if (pushQueue.isShowLockDlg("0082")){
						showShotDialog("0082", getString( R.string.push_shot_unlock_0082 ));
					} else if (pushQueue.isShowLockDlg("0083")){
						showShotDialog("0083", getString( R.string.push_shot_unlock_0083 ));
						
					} else if (pushQueue.isShowLockDlg("ctg_cnd_001")){
						recordUnlock("ctg_cnd_001", "");
						ImageNoticeDialog imageNoticeDialog = ImageNoticeDialog.newInstance("ctg_cnd_001", "candy", getPackageName());
						imageNoticeDialog.show(getSupportFragmentManager(), "ctg_cnd_001");
					} else if (pushQueue.isShowLockDlg("ctg_cnd_002")){
						recordUnlock("ctg_cnd_002", "01");
						ImageNoticeDialog imageNoticeDialog = ImageNoticeDialog.newInstance("ctg_cnd_002", "candy", getPackageName());
						imageNoticeDialog.show(getSupportFragmentManager(), "ctg_cnd_002");
						
					} else if (pushQueue.isShowLockDlg("dmy_001")){
						recordUnlock("dmy_001", "");
						ImageNoticeDialog imageNoticeDialog = ImageNoticeDialog.newInstance("dmy_001", "", getPackageName());
						imageNoticeDialog.show(getSupportFragmentManager(), "dmy_001");
					} else if (pushQueue.isShowLockDlg("itm_11033")){
						recordUnlock("itm_11033", "02");
						ImageNoticeDialog imageNoticeDialog = ImageNoticeDialog.newInstance("itm_11033", "11033", getPackageName());
						imageNoticeDialog.show(getSupportFragmentManager(), "itm_11033");
					} else if (pushQueue.isShowLockDlg("top_001")){
						recordUnlock("top_001", "03");
						ImageNoticeDialog imageNoticeDialog = ImageNoticeDialog.newInstance("top_001", "", getPackageName());
						imageNoticeDialog.show(getSupportFragmentManager(), "top_001");
					} else if (pushQueue.isShowLockDlg("itm_10213")){
						recordUnlock("itm_10213", "04");
						ImageNoticeDialog imageNoticeDialog = ImageNoticeDialog.newInstance("itm_10213", "10213", getPackageName());
						imageNoticeDialog.show(getSupportFragmentManager(), "itm_10213");
					} else if (pushQueue.isShowLockDlg("itm_10199")){
						recordUnlock("itm_10199", "05");
						ImageNoticeDialog imageNoticeDialog = ImageNoticeDialog.newInstance("itm_10199", "10199", getPackageName());
						imageNoticeDialog.show(getSupportFragmentManager(), "itm_10199");
					} else if (pushQueue.isShowLockDlg("top_002")){
						recordUnlock("top_002", "06");
						ImageNoticeDialog imageNoticeDialog = ImageNoticeDialog.newInstance("top_002", "", getPackageName());
						imageNoticeDialog.show(getSupportFragmentManager(), "top_002");
					} else if (pushQueue.isShowLockDlg("dmy_002")){
						recordUnlock("dmy_002", "");
						ImageNoticeDialog imageNoticeDialog = ImageNoticeDialog.newInstance("dmy_002", "", getPackageName());
						imageNoticeDialog.show(getSupportFragmentManager(), "dmy_002");
					} else if (pushQueue.isShowLockDlg("ctg_evnt_001")){
						recordUnlock("ctg_evnt_001", "07");
						ImageNoticeDialog imageNoticeDialog = ImageNoticeDialog.newInstance("ctg_evnt_001", "birthday_and_event", getPackageName());
						imageNoticeDialog.show(getSupportFragmentManager(), "ctg_evnt_001");
					} else if (pushQueue.isShowLockDlg("itm_10220")){
						recordUnlock("itm_10220", "08");
						ImageNoticeDialog imageNoticeDialog = ImageNoticeDialog.newInstance("itm_10220", "10220", getPackageName());
						imageNoticeDialog.show(getSupportFragmentManager(), "itm_10220");
					} else if (pushQueue.isShowLockDlg("dmy_003")){
						recordUnlock("dmy_003", "");
						ImageNoticeDialog imageNoticeDialog = ImageNoticeDialog.newInstance("dmy_003", "", getPackageName());
						imageNoticeDialog.show(getSupportFragmentManager(), "dmy_003");
					}
				}
			}
		}
	}
	
	/**
	 * Clears the lock and show flags, logs the unlock with the language details, and appends the
	 * template's thumbnail entry to the saved thumbnail list.
	 */
	final void unlockLocalPush(String templateID) {
		pushQueue.setLockFlag(templateID, false);
		pushQueue.setShowLockDlg(templateID, false);
		
		Map<String, String> map = new HashMap<String, String>();
		map.put("Language", ApiUtils.getLanguage(getApplicationContext()));
		map.put("NativeLanguage", ApiUtils.getNativeLanguage(0));
		map.put("type", templateID);
		FlurryAgent.logEvent("Local_Push_UnLock", map);
		
		ThumbListManager thumbListManager = new ThumbListManager(getApplicationContext());
		thumbListManager.addItem(thumbListManager.loadListJson(), thumbListManager.loadThumbJson( templateID ));
	}
	
	/**
	 * Builds and shows the unlock dialog for one template. When two tries at construction run out
	 * of memory, the template is unlocked directly, so the user still gets the content.
	 */
	private void showShotDialog(final String templateID, final String shotMessage) {
		try {
			shotDialog = new ShotDialog( MainActivity.this );
		} catch (OutOfMemoryError oome) {
			System.gc();
			try{
				shotDialog = new ShotDialog( MainActivity.this );
			} catch (OutOfMemoryError oome2) {
				System.gc();
				logException("showShotDlg()::new ShotDialog()");
				unlockLocalPush(templateID);
				return;
			}
		}
		
		TextView messageView = (TextView)shotDialog.findViewById(R.id.layout_text_shot_dlg_message);
		ImageView shotDialogImageView = (ImageView)shotDialog.findViewById(R.id.layout_text_shot_dlg_image);
		TextView buttonTextView = (TextView)shotDialog.findViewById(R.id.layout_text_shot_dlg_btn);
		
		messageView.setVisibility(View.VISIBLE);
		shotDialogImageView.setVisibility(View.VISIBLE);
		messageView.setGravity(Gravity.CENTER_HORIZONTAL);
		messageView.setText(shotMessage);
		buttonTextView.setText(getString(R.string.dialog_ok));
		// The image is looked up as template_<id>; if decoding it runs out of memory, the image
		// view is hidden and the text dialog still shows.
		int imageID = getResources().getIdentifier( "template_" + templateID, "drawable", getPackageName());
		try {
			shotDialogImageView.setImageResource(imageID);
		} catch (OutOfMemoryError oome) {
			System.gc();
			shotDialogImageView.setVisibility(View.GONE);
		}
		// Closures 4 to 7 handle the OK button, the close button, key presses and dismissal; the
		// dismiss handler gets the template id.
		shotDialog.findViewById(R.id.layout_btn_shot_dlg)
				.setOnClickListener(new MainActivityClosure4(this));
		shotDialog.findViewById(R.id.btn_close_shot_dlg)
				.setOnClickListener(new MainActivityClosure5(this));
		shotDialog.setOnKeyListener(new MainActivityClosure6(this));
		shotDialog.setOnDismissListener(new MainActivityClosure7(this, templateID));
		shotDialog.show();
	}
	
	/**
	 * Clears both flags for the template. A non-empty unlock id also resets the shop page and
	 * category and appends "id":"time" to the stored release string.
	 */
	private void recordUnlock(String templateID, String unlockID) {

		pushQueue.setLockFlag(templateID, false);
		pushQueue.setShowLockDlg(templateID, false);

		if (!unlockID.equals("")) {
			unlockRecord.setPageIndex(0);
			unlockRecord.setSelectedCategory("");

			// The string stays a comma-joined list of pairs without braces. For example, a stored
			// "01":"T1" plus id "02" becomes "01":"T1","02":"T2", where T is the time in
			// yyyy-MM-dd HH:mm:ss.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Date date = new Date(System.currentTimeMillis());
			String timestampStr;
			String jsonStr = unlockRecord.getReleaseNum();
			if (!jsonStr.equals("")) {
				timestampStr = jsonStr + ",\"" + unlockID + "\":\"" + sdf.format(date) + "\"";
			} else {
				timestampStr = "\"" + unlockID + "\":\"" + sdf.format(date) + "\"";
			}
			unlockRecord.setReleaseNum(timestampStr);
		}
	}
	
	public void readExifRotation(final String link) {
		// An empty package name sends the link down the shop branch of handleLinkAction.
		handleLinkAction("", link);
	}
	
	/**
	 * Shows the install dialog for linked app 1 or 2 only when storage is ready and the device is
	 * online. Any other flag leaves the icon ids at 0, which makes showCollectionDialog skip the
	 * images.
	 */
	private void showInstallCollection(int iFlg) {
		
		if (checkNetworkAndStorage()) {
			int appIcon = 0;
			int appLogo = 0;
			String buttonColor = "";
			String appMessage = "";
			String dialogMessage = getString(R.string.dialog_free_download);
			String installURL = "";
			if ( iFlg == 1 ) {
    			appIcon = R.drawable.app_connection_image_petapic;
    			appLogo = R.drawable.app_connection_line_petapic;
    			buttonColor = "#EB41A5";
    			appMessage = getString(R.string.dialog_peta_message);
    			installURL = ApiBase.getServerAddress(getApplicationContext()) + "/smartphone/app/android/decopic/app/network/click/store/deco_to_peta_top_btn/RV=1/RU=aHR0cHM6Ly9wbGF5Lmdvb2dsZS5jb20vc3RvcmUvYXBwcy9kZXRhaWxzP2lkPWNvbS5jZmluYy5wZXRhcGljJnJlZmVycmVyPWRlY29fdG9fcGV0YV90b3BfYnRu";
    		} else if ( iFlg == 2 ) {
    			appIcon = R.drawable.app_connection_image_cunpic;
    			appLogo = R.drawable.app_connection_line_cunpic;
    			buttonColor = "#E39CFF";
    			appMessage = getString(R.string.dialog_cun_message);
    			installURL = ApiBase.getServerAddress(getApplicationContext()) + "/smartphone/app/android/decopic/app/network/click/store/deco_to_cun_top_btn/RV=1/RU=aHR0cHM6Ly9wbGF5Lmdvb2dsZS5jb20vc3RvcmUvYXBwcy9kZXRhaWxzP2lkPWNvbS5jZmluYy5jdW5waWMmcmVmZXJyZXI9ZGVjb190b19jdW5fdG9wX2J0bg--";
    		}
			showCollectionDialog(appIcon, appLogo, buttonColor, appMessage, dialogMessage, installURL, false);
		}
	}
	
	/**
	 * External storage is tested before the network, so a device with both problems sees only the
	 * storage error (3005). Returns true only when both checks pass.
	 */
	final boolean checkNetworkAndStorage() {
		boolean isGo = false;
		
		if ( !StorageUtil.isExternalStorageReady() ) {
			ConfirmDialogFragment errorDialog = createErrorFragment( 3005 );
			if (errorDialog != null){
				errorDialog.show(getSupportFragmentManager(), "");
			}
		} else if (!HttpUtil.isOnline(getApplicationContext())) {
			ConfirmDialogFragment errorDialog = createErrorFragment( 3006 );
			if (errorDialog != null){
				errorDialog.show(getSupportFragmentManager(), "networkErrorDialog");
			}
		} else {
			isGo = true;
		}
		
		return isGo;
	}
	
	private boolean handleIncomingIntent() {
		
		String action = "";
		
		Bundle bundle = null;
		Uri uri = null;
		if (getIntent().getAction() != null) {
			action = getIntent().getAction();
		}
		if (getIntent().getExtras() != null) {
			bundle = getIntent().getExtras();
		}
		if (getIntent().getData() != null) {
			uri = getIntent().getData();
		}
		
		// No action means a normal launch, so the caller goes on with the top screen.
		if ("".equals(action)){
			return false;
		} else if ("android.media.action.IMAGE_CAPTURE".equals(action)) { // Camera
			
			Intent intent = new Intent( getApplicationContext(), CameraActivity.class);
			intent.setAction(action);
			if (bundle != null) {
				intent.putExtras(bundle);
			}
			startActivityForResult(intent,99);
			return true;
			
		} else if ("android.intent.action.SEND".equals(action)) {
			
			// While sending is blocked, the share intent is still reported as handled, so it is
			// dropped without opening anything.
			if ( promotionStore.isSendBlocked() ) {
				return true;
			}
			Intent intent = new Intent( getApplicationContext(), DecoController.class);
			intent.setAction(action);
			if (bundle != null) {
				intent.putExtras(bundle);
			}
			// The shared content URI is passed on as the data of the forwarded intent.
			intent.setData(uri);
			startActivityForResult(intent,103);
			return true;
			
		} else if ("android.intent.action.VIEW".equals(action)) {
			
			Intent intent = new Intent(getApplicationContext(), CameraActivity.class);
			intent.setAction(action);
			if (bundle != null) {
				intent.putExtras(bundle);
			}
			startActivityForResult(intent,99);
			return true;
			
		}
		
		return false;
	}
	
	/**
	 * Offers to restore an edit in progress after result 93 set the restore flag. Both PNGs in the
	 * app's tmpPhoto folder must exist and the result bitmap must decode. The dialog cannot be
	 * cancelled; closures 8 and 9 handle the two buttons.
	 */
	private void offerRestoreDialog() {

		if ( (restoreState != null) && (restoreState.isRestoreFlag()) ) { // RESTORE
			
			if (restoreDialog == null){	
				
				String photodstPath = Environment.getDataDirectory().getPath() 
						+ "/data/" + getPackageName() + "/tmpPhoto" + "/resBitmap.png";
				File photodstFile = new File( photodstPath );
				String orgphotodstPath = Environment.getDataDirectory().getPath() 
						+ "/data/" + getPackageName() + "/tmpPhoto" + "/orgBitmap.png";
				File orgphotodstFile = new File( orgphotodstPath );
				
				if ( (photodstFile.exists()) &&  imageHelper.checkDecodable(photodstPath) && (orgphotodstFile.exists()) ){
					
					AlertDialog.Builder builder = new AlertDialog.Builder(this);
					builder.setTitle(R.string.restore_title)
							.setMessage(R.string.restore_message);

					builder.setPositiveButton(R.string.restore_cancel, new MainActivityClosure8(this));
					builder.setNegativeButton(R.string.restore_ok, new MainActivityClosure9(this));

					builder.setCancelable(false);
					restoreDialog = builder.create();
					restoreDialog.show();
				}
			}
		}
	}
	
	/**
	 * Requests the initial check when the stored next-allowed time has passed, the API exists and
	 * the device is online, then pushes that time 180000 ms (3 minutes) ahead. Otherwise the check
	 * flag forces a request now, and with neither, message 9 is posted.
	 */
	public void applyInstallReferrer() {
		
		Calendar now = Calendar.getInstance();
		if ( (promotionStore.getInitialCheckTimeDate() < now.getTimeInMillis()) &&
				(initialCheckApi != null) && HttpUtil.isOnline(getApplicationContext()) ){	
			long interTime = 180000 + now.getTimeInMillis();
			
			if (initialCheckApi == null) {
				initialCheckApi = apiClient.getInitialCheckApi();
			}
			initialCheckApi.getInitialCheckInfo();
			promotionStore.setInitialCheckTimeDate( interTime );
			
		} else if (appNotice.isCheck()){
			if (initialCheckApi == null) {
				initialCheckApi = apiClient.getInitialCheckApi();
			}
			initialCheckApi.getInitialCheckInfo();
			// Storing the current time keeps the throttle open, so the next call can request again
			// straight away.
			promotionStore.setInitialCheckTimeDate( now.getTimeInMillis() );
			
		} else {
			messageHandler.sendEmptyMessage(9);
		}
		
		// An unparsable version code ends the method before the update check. A code below the
		// stored latest version posts message 2 with new_version set.
		final int appVer;
		try {
			appVer = Integer.parseInt( ApiUtils.getVersionCode(getApplicationContext()) );
		} catch (NumberFormatException e) {
			e.printStackTrace();
			return;
		}
		if (appVer < updateStore.getVersion()) {
			Message msg = messageHandler.obtainMessage(2);
			Bundle bundle = new Bundle();
			bundle.putBoolean("new_version", true);
			msg.setData(bundle);
			messageHandler.sendMessage(msg);
		}
	}
	
	void notifyIfNewVersion(int pushMinVer, int appVer) {
		// Posts message 3 when the stored lowest supported version is above appVer.
		// applyServerResponse passes the version name without dots, so "3.0.1" is compared as 301.
		if (settingStore.getVersion() > appVer) {
			messageHandler.sendEmptyMessage(3);
		}
	}
	
	final void setMessageAndNotify(String message) {
		// Null or empty messages are ignored, so message 4 is posted only with text to show.
		if ( ( message!= null) && ( message.length() > 0 ) ){
			pendingMessage = message;
			messageHandler.sendEmptyMessage(4);
		}
	}
	
	@Override
	public void finish() {
		// Records that activities should finish before the normal finish runs.
		if (adSession != null){
			adSession.setAllFinishActivity(true);
		}
		super.finish();
	}
	
	/**
	 * Title and message come from the stored push category and message. Ids 10, 20 and 50 add
	 * their buttons through closures 12 to 15; any other id returns a dialog with no title,
	 * message or buttons.
	 */
	private AlertDialog buildPromoDialog(int id){
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		
		
		String title = appNotice.getCategory();
		String message = appNotice.getMessage();
		
		switch (id) {
		case 10:
			builder.setTitle( title );
			builder.setMessage( message );
			builder.setPositiveButton(getString(R.string.dialog_go_market), new MainActivityClosure12(this));
			builder.setNegativeButton(getString(R.string.dialog_cancel), null);
			break;
		case 20:
			builder.setTitle( title );
			builder.setMessage( message );			
			builder.setPositiveButton(getString(R.string.deco_buy_go_shop), new MainActivityClosure13(this));
			builder.setNegativeButton(getString(R.string.dialog_later), new MainActivityClosure14(this));
			break;
		case 50:
			builder.setTitle( title );
			builder.setMessage( message );
			builder.setPositiveButton(getString( R.string.homee_banner_check ), new MainActivityClosure15(this));
			break;
		}
		
		return builder.create();
	}
	
	final void showNotification(){
		String ns = Context.NOTIFICATION_SERVICE;
		NotificationManager mNotificationManager = (NotificationManager) getSystemService(ns);
		
		
		// The icon given to the constructor is replaced by notif_icon right after.
		// FLAG_AUTO_CANCEL removes the notification when tapped.
		int icon = android.R.drawable.btn_default;
		CharSequence tickerText = appNotice.getMessage();
		long when = System.currentTimeMillis();

		Notification notification = new Notification(icon, tickerText, when);
		notification.flags = Notification.FLAG_AUTO_CANCEL;
		notification.icon = R.drawable.notif_icon;
		

		Context context = this;
		CharSequence contentTitle = appNotice.getCategory();
		CharSequence contentText = appNotice.getMessage();
		
		PendingIntent contentIntent = PendingIntent.getActivity(this, 0, new Intent(), 0);
		notification.setLatestEventInfo(context, contentTitle, contentText, contentIntent);

		// The id R.string.app_name is fixed, so each new notification replaces the previous one.
		mNotificationManager.notify(R.string.app_name, notification);
	}
	
	/**
	 * Builds the confirm dialog for an error id. Only 3005 and 3006 get an error title and cannot
	 * be cancelled. The other ids pass an empty first text and their message in title. An unknown
	 * id gives a dialog with every text empty.
	 */
	private ConfirmDialogFragment createErrorFragment(int id){
		String title = "";
		String positiveText = "";
		String negativeText = "";
		
		switch (id) {
		case 1001:
			title = getString(R.string.finish_app);
			positiveText = getString(R.string.dialog_ok);
			negativeText = getString(R.string.dialog_cancel);
			break;

		case 2001:
			title = getString(R.string.image_pick_app_not_found);
			positiveText = getString(R.string.dialog_ok);
			negativeText = "";
			break;
			
		case 3000:
			// The 3000 to 3004 ids cover the storage combinations chosen in checkStorageSpace:
			// missing card plus low memory, missing card alone, low card plus low memory, low card
			// alone, and low memory alone.
			title = getString(R.string.sdcard_is_not_available) + "\n" + getString(R.string.mem_is_low_size);
			positiveText = getString(R.string.dialog_ok);
			negativeText = "";
			break;
		case 3001:
			title = getString(R.string.sdcard_is_not_available);
			positiveText = getString(R.string.dialog_ok);
			negativeText = "";
			break;
		case 3002:
			title = getString(R.string.sdcard_is_low_size) + "\n"+ getString(R.string.mem_is_low_size);
			positiveText = getString(R.string.dialog_ok);
			negativeText = "";
			break;
		case 3003:
			title = getString(R.string.sdcard_is_low_size);
			positiveText = getString(R.string.dialog_ok);
			negativeText = "";
			break;
			
		case 3004:
			title = getString(R.string.mem_is_low_size);
			positiveText = getString(R.string.dialog_ok);
			negativeText = "";
			break;

		case 3005:
            ConfirmDialogFragment sdcardError = ConfirmDialogFragment.newInstance( id, getString(R.string.dialog_title_error),
                    getString(R.string.sdcard_error), getString(R.string.dialog_ok), "");
            sdcardError.setCancelable(false);
            return sdcardError;

		case 3006:
            ConfirmDialogFragment networkError = ConfirmDialogFragment.newInstance( id, getString(R.string.dialog_title_error),
                    getString(R.string.timeout_title), getString(R.string.dialog_ok), "");
            networkError.setCancelable(false);
            return networkError;
		}
		
		ConfirmDialogFragment f = ConfirmDialogFragment.newInstance( id, "", title, positiveText, negativeText);
		return f;
	}
	
	/**
	 * Install prompts cannot be cancelled. An id other than 5001 or 5002 keeps the OK and Cancel
	 * labels with an empty title and message.
	 */
	public ConfirmDialogFragment createInstallFragment(int id){
		String title = "";
		String message = "";
		String positiveText = getString(R.string.dialog_ok);
		String negativeText = getString(R.string.dialog_cancel);
		
		switch (id) {
		case 5001:
    		title = getString(R.string.dialog_peta_title);
    		message = getString(R.string.dialog_peta_message);
    		break;
		case 5002:
    		title = getString(R.string.dialog_cun_title);
    		message = getString(R.string.dialog_cun_message);
    		break;
		}
		
        ConfirmDialogFragment f = ConfirmDialogFragment.newInstance(id, title, message, positiveText, negativeText);
        f.setCancelable(false);
        return f;
	}
	
    @Override
    public void onPositiveClick(int id) {
        // Only the exit confirmation (1001) acts on OK; the error and install ids close with no
        // further action here.
        switch (id) {
	        case 1001:
				finish();
				break;
        }
    }

    @Override
    public void onNegativeClick(int id) {
    }
    
    private CharSequence[] getCameraAlbumOptions(){
		return new CharSequence[] {getResources().getString(R.string.splash_camera), 
				   				   getResources().getString(R.string.splash_album)};    	
    }
    
    private CharSequence[] getSizeOptions(){
		return new CharSequence[] {getResources().getString(R.string.square),
				   				   getResources().getString(R.string.fullsize)};    	
    }
    
    /**
     * 1003 lists camera and album, 1004 lists square and full size. Any other id gives an empty
     * list.
     */
    private SelectDialog createChoiceFragment(int id){

		CharSequence[] items= {};
		
		switch (id) {
		case 1003:
			items = getCameraAlbumOptions();
			break;
		case 1004:
			items = getSizeOptions();
			break;
		}        

        SelectDialog f = SelectDialog.newInstance(id, items);
        return f;
    }
    
	@Override
	public void onItemSelected(int id, int which) {
		switch (id) {
		
			case 1003:
				// The camera is started for result 99 with this class name as origin; the top
				// views are then released, since this screen is being left.
				if (which == 0){ // Camera
				    Intent resultintent = new Intent();
				    resultintent.setClass(MainActivity.this, CameraActivity.class);
				    resultintent.putExtra("ORIGIN_ACTIVITYNAME", getClass().getName());
				    startActivityForResult(resultintent, 99);   
				    
				    FlurryAgent.logEvent("FLAT_TOP_CAMERA");
				    
					if (firstEventPending) {
						Map<String, String> firstEventActionMap = new HashMap<String, String>();
						firstEventActionMap.put("parameter", "deco_start_camera");
						FlurryAgent.logEvent("First_Event", firstEventActionMap);
						firstEventPending = false;	
					}
	    			
	    			resetTopViews();
	    			
				} else if (which == 1){ // Album
		    		// Choosing the album opens a second chooser (1004) for the picture size.
		    		SelectDialog albumDialog = createChoiceFragment(1004);
					if (albumDialog != null){
						albumDialog.show(getSupportFragmentManager(), "albumDialog");
					}
				}
				break;
				
			case 1004:
				// Square and full size both open the system image picker, with results 97 and 98.
				// If no picker exists, the layout is rebuilt and error 2001 is shown.
				if (which == 0){ // Square
			    	try {
						FlurryAgent.logEvent("Select Square Picture");
						Intent mediaintent = new Intent(Intent.ACTION_PICK);
		    			mediaintent.setType("image/*");
		    			mediaintent.setAction(Intent.ACTION_PICK);
		    			startActivityForResult(mediaintent, 97);
						
						if (firstEventPending) {
							Map<String, String> firstEventActionMap = new HashMap<String, String>();
							firstEventActionMap.put("parameter", "deco_start_album");
							FlurryAgent.logEvent("First_Event", firstEventActionMap);
							firstEventPending = false;	
						}

					} catch (ActivityNotFoundException e) {
						inflateMainLayout();
		    			ConfirmDialogFragment imageDialog = createErrorFragment( 2001 );
						if (imageDialog != null){
							imageDialog.show(getSupportFragmentManager(), "imagePickNotfoundDialog");
						}
					}
		    	} else if (which == 1){ // Fullsize
		    		try {
						FlurryAgent.logEvent("Select FullSize Picture");
						Intent mediaintent = new Intent(Intent.ACTION_PICK);
		    			mediaintent.setType("image/*");
		    			mediaintent.setAction(Intent.ACTION_PICK);
		    			startActivityForResult(mediaintent, 98);

						
						if (firstEventPending) {
							Map<String, String> firstEventActionMap = new HashMap<String, String>();
							firstEventActionMap.put("parameter", "deco_start_full");
							FlurryAgent.logEvent("First_Event", firstEventActionMap);
							firstEventPending = false;	
						}
					} catch (ActivityNotFoundException e) {
						inflateMainLayout();
		    			ConfirmDialogFragment imageDialog = createErrorFragment( 2001 );
						if (imageDialog != null){
							imageDialog.show(getSupportFragmentManager(), "imagePickNotfoundDialog");
						}
					}
		    	}
				
				// Logged, and the top views released, after either size choice, whichever branch
				// ran.
				FlurryAgent.logEvent("FLAT_TOP_ALBUM");
				
    			resetTopViews();
				break;

		}
	}
	
	/**
	 * Replaces any open collection dialog with a new one for an app install offer. Returns false
	 * when the dialog cannot be built or inflated, and true otherwise, including when show() hits
	 * a BadTokenException, which is ignored.
	 */
	final boolean showCollectionDialog(
			int appIcon, int appLogo, String buttonColor,
			String appMessage, String installButtonTxt,
			String installURL, final boolean finishOnClose) {
		
		if (collectionDialog != null && collectionDialog.isShowing()) {
			collectionDialog.dismiss();
		}
		collectionDialog = null;

		try {
			collectionDialog = new CollectionDialog( MainActivity.this );
		} catch (OutOfMemoryError oome) {
			System.gc();
			try{
				collectionDialog = new CollectionDialog( MainActivity.this );
			} catch (OutOfMemoryError oome2) {
				System.gc();
				return false;
			}
		}
		
		try {
			// The images and gradient button are set only when both drawable ids are non-zero;
			// otherwise the dialog keeps its layout defaults.
			if ( appIcon == 0 || appIcon == 0 || appLogo == 0)
			{
				// Do Nothing
			} else {
				
				ImageView collectionImageView = (ImageView)collectionDialog.findViewById(R.id.collection_sample_image);
				collectionImageView.setImageResource(appIcon);
				ImageView collectionLineView = (ImageView)collectionDialog.findViewById(R.id.collection_line);
				collectionLineView.setImageResource(appLogo);
				
				CustomImageButton collectionInstallButton = (CustomImageButton)collectionDialog.findViewById(R.id.collection_install_btn);
				collectionInstallButton.setGradientDrawable(createGradientDrawable(buttonColor, 25));
			}
		} catch (OutOfMemoryError oome) {
			System.gc();
			return false;
		}
		
		
		// Empty strings keep the layout's default text.
		if ( !"".equals(appMessage) ) {
			TextView collectionTextView = (TextView)collectionDialog.findViewById(R.id.collection_text);
			collectionTextView.setText(appMessage);
			collectionTextView.setVisibility(View.VISIBLE);
		}
		if ( !"".equals(installButtonTxt) ) {
			TextView collectionInstallTextView = (TextView)collectionDialog.findViewById(R.id.collection_install_text);
			collectionInstallTextView.setText(installButtonTxt);
		}
		
		collectionDialog.findViewById(R.id.collection_install_btn)
				.setOnClickListener(new MainActivityClosure16(this, installURL));

		collectionDialog.findViewById(R.id.btn_close_collection_dlg)
				.setOnClickListener(new MainActivityClosure17(this));
		
		// Closure 18 gets finishOnClose; the exit popup passes true, the button flows pass false.
		collectionDialog.setOnDismissListener(new MainActivityClosure18(this, finishOnClose));
		try {
			collectionDialog.setCanceledOnTouchOutside(false);
			collectionDialog.show();
		} catch (android.view.WindowManager.BadTokenException e) {
		} catch (InflateException ie) {
			System.gc();
			return false;
		}
		
		return true;
	}
	
	final void sendRefreshMessage(){
		messageHandler.sendEmptyMessage(5);
	}
	
	final void resetTopViews() {
		// Stops any preloading, closes the company-change dialog, and frees the top image views
		// and the rest of the tree before another screen opens.
		PreloadManager.setCancelled(true);
		
		if (companyChangeDialog != null && companyChangeDialog.isShowing()) {
			companyChangeDialog.dismiss();
			companyChangeDialog = null;
		}

		releaseView((View) topBgView);
		releaseView((View) topImageView);
		releaseView((View) findViewById(R.id.root));
	}
	
	/**
	 * Applies the saved initial-check JSON to the other stores. Returns false when there is no
	 * JSON or it does not parse, and true once everything below has run.
	 */
	final boolean applyServerResponse() {
		boolean savedFlag = false;
		
		String ogjson = promotionStore.getInitialCheckData();
		int lastuse = promotionStore.getBackAppVersion();
		final int appVer;
		try {
			appVer = Integer.parseInt(ApiUtils.getVersionCode(getApplicationContext()));
			// A new version code clears both caches, records the code as the back app version, and
			// resets the shop list version to 1 and the page to 0.
			if (appVer != lastuse) {
				imageCache.clear();
				tempCache.clear();
				promotionStore.setBackAppVersion(appVer);
				
				unlockRecord.setVersion(1);
				unlockRecord.setPageIndex(0);
			}
		} catch (NumberFormatException nfe) {
		}
		
		if (!"".equals(ogjson)) {
			JSONObject new_json = null;
			try {
				new_json = new JSONObject(ogjson);
			} catch (JSONException e) {
				return savedFlag;
			}
			
			int mainVer = DitaJsonUtil.getWebShopMainVersion(new_json);
			editState.setUseMainVersion(mainVer);
			int branchVer = DitaJsonUtil.getWebShopBranchVersion(new_json);
			editState.setUseBranchVersion(branchVer);
			int listVer = DitaJsonUtil.getWebShopListVersion(new_json);
			editState.setUseListVersion(listVer);
			
			int compareListVer = DitaJsonUtil.getWebShopListVersion(new_json);
			// The shop list version only ever goes up here. For example, stored 4 and server 3
			// keep 4.
			if ((unlockRecord.getVersion() < compareListVer)) {
				unlockRecord.setVersion(compareListVer);
			}

			int newShopVersion = DitaJsonUtil.getShopVersion(new_json);
			languageStore.setShopUseVersion(newShopVersion);
			
		    try {
		    	configStore.setAppRwd( DitaJsonUtil.isAppRwd(new_json) );
			    configStore.setAppRwdId( DitaJsonUtil.getAppRwdId(new_json) );
			} catch (JSONException e) {
				e.printStackTrace();
			}

		    // The external campaign flag and the whole JSON are saved before the banner task
		    // starts.
		    try {
		    	responseStore.setOpenFlag( DitaJsonUtil.isExternalCampaignOpen(new_json) );
			    responseStore.setJson( new_json != null ? new_json.toString() : "" );
			    new ExCampaignBannerTask(getApplicationContext()).execute();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			int serverTempMode = DitaJsonUtil.getTemplateListVersion(new_json);
			ThumbListManager thumbListManager = new ThumbListManager(getApplicationContext());
			// The thumbnail list is fetched again only when the server's template version is newer
			// than the local one.
			if ( thumbListManager.getVersion() < serverTempMode) {
				thumbListManager.update(apiClient);
			}
			

			int eventVersion = DitaJsonUtil.getEventDecoVersion(new_json);
			// Event and font versions are copied only when they differ and the server value is
			// non-zero, so a missing value (0) keeps the local one.
			if ((versionStore.getVersion() != eventVersion) && (eventVersion != 0)) {
				versionStore.setVersion(eventVersion);
			}
			int fontVersion = DitaJsonUtil.getFontVersion(new_json);
			if ((counterStore.getFontVersion() != fontVersion) && (fontVersion != 0)) {
				counterStore.setFontVersion(fontVersion);
			}

			Integer push_ver = DitaJsonUtil.getAppLowerVersion(new_json);
			// The version name with its dots removed, for example "3.0.1" to 301, is the number
			// compared with the lowest supported version.
			int dev_ver = Integer.parseInt(ApiUtils.getVersionName(getApplicationContext()).replace(".", ""));
			if (push_ver != null) {
				settingStore.setVersion(push_ver.intValue());
				notifyIfNewVersion(push_ver.intValue(), dev_ver);
			}

			Integer push_new = DitaJsonUtil.getAppLatestVersion(new_json);
			if (push_new != null) {
				updateStore.setVersion(push_new.intValue());
				
				try {
					// A server latest version above this build's version code posts message 2.
					if (Integer.parseInt(ApiUtils.getVersionCode(getApplicationContext())) < push_new.intValue()) {
						Message msg = messageHandler.obtainMessage(2);
						Bundle bundle = new Bundle();
						bundle.putBoolean("new_version", true);
						msg.setData(bundle);
						messageHandler.sendMessage(msg);
					}
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}

			}

			try {
				// A wrong type for the pull message is caught, so the top cover check below still
				// runs.
				String push_msg = DitaJsonUtil.getPullNotificationMessage(new_json);
				updateStore.setMessage(push_msg);
				setMessageAndNotify(push_msg);
			} catch (ClassCastException cce){
				cce.printStackTrace();
			}

			if (push_new != null) {
			updateStore.setVersion(push_new.intValue());
			}

			int oldTopVersion = promotionStore.getTopCoverVersion();
			int topVersion = TopCoverJsonUtil.getTopCoverVersion(new_json);
			// A newer top cover version posts message 8 carrying the whole JSON and the new
			// version.
			if ( oldTopVersion < topVersion ) {
				Bundle bundle = new Bundle();
				bundle.putString("response", new_json.toString() );
				bundle.putInt("version", topVersion );
				Message message = messageHandler.obtainMessage(8, bundle );
				messageHandler.sendMessage(message);
			}

			savedFlag = true;
		}
		return savedFlag;
	}
	
	/**
	 * When the app language differs from the saved one, and a language was saved before, deletes
	 * the shop cache and save folders and resets the shop selection. It also clears shop data when
	 * the version code changed since the stored back app version.
	 */
	private void resetOnLocaleChange() {
		ShopListPrefs shopSettings = new ShopListPrefs(getApplicationContext());
		String nowRef = ApiUtils.getLanguage(getApplicationContext());
		String oldRef = shopSettings.getLang();

		if (!nowRef.equals(oldRef) && !"".equals(oldRef)) {
			String storagePath = StorageUtil.getDsCacheDir(this);
			LocalFileUtil.deleteWithShell(storagePath);
			
			unlockRecord.setSelectedCategory("");
			unlockRecord.setVersion(1); 
			unlockRecord.setPageIndex(0);
			
			String saveDirPath = StorageUtil.findSaveDir(this);
			LocalFileUtil.deleteWithShell(saveDirPath);

		}
		shopSettings.setLang( ApiUtils.getLanguage(getApplicationContext()));
		
		boolean dsCacheExists = false;
		
		 File prevFilePath = new File(StorageUtil.getDsCacheDir(this));
		 if (prevFilePath.exists()){
			 dsCacheExists = true;
		 }
		 // With no cache folder, the stored main, branch and list versions are zeroed to match.
		 if ( !dsCacheExists ) {
			editState.setMainVersion(0);
			editState.setBranchVersion(0);
			editState.setListVersion(0);
		 }

		
		final int appVer;
		int lastuse = promotionStore.getBackAppVersion();
		try {
			appVer = Integer.parseInt(ApiUtils.getVersionCode(getApplicationContext()));
			// After an update, the shop version is set to -1, its JSON and versions are cleared,
			// and both the shop cache and the resource folder are deleted.
			if (appVer != lastuse) {
				shopSettings.setVersion(-1);
				shopSettings.setJson("");
				
				editState.setMainVersion(0);
				editState.setBranchVersion(0);
				editState.setListVersion(0);
				
				// Delete DECOshop files on update
				File localPathTF = new File(StorageUtil.getDsCacheDir(this));
				if (localPathTF.exists()) {
					LocalFileUtil.deleteWithShell(localPathTF.toString());
				}
				File localPathGI = new File(ResourceApi.resourceDir);
				if (localPathGI.exists()) {
					LocalFileUtil.deleteWithShell(localPathGI.toString());
				}
				
				
			}
		} catch (NumberFormatException nfe) {
		}
	}
	
	/**
	 * Does nothing offline, without posting anything. Otherwise the login bonus is requested once
	 * its stored time has passed and ad-free mode is off; every other case posts message 9999.
	 */
	final void loadNativeAd() {
		if (!HttpUtil.isOnline(getApplicationContext())){
			return;
		}
		
		Calendar now = Calendar.getInstance();
		if (promotionStore.getLoginBonusTimeDate() < now.getTimeInMillis()) {
			if ( !promotionStore.isAdFreeMode() ) {
				if ( loginBonusApi == null ){
					loginBonusApi = apiClient.getLoginBonusApi();
				}

				if ( apiClient == null ) {
					initAnalytics();
				}

				if ( !apiClient.isInitialized() ) {
					messageHandler.sendEmptyMessage(9999);
				} else if( !apiClient.isReady() ){
					apiClient.setListener(new MainActivityClosure19(this));
				} else {
					loginBonusApi.request(); 
				}
			} else { 
				messageHandler.sendEmptyMessage(9999);
			}
		} else {
			messageHandler.sendEmptyMessage(9999);
		}
	}
	
	/**
	 * Free space is worked out in KB as (block size / 1024) × available blocks. For example,
	 * 4096-byte blocks with 10000 free give 4 × 10000 = 40000 KB, which is not low against the
	 * 30000 KB card limit; internal storage is low below 20000 KB.
	 */
	private void checkStorageSpace() {
		if ( !storageChecked ) {
			storageChecked = true;
			String sdcardState = Environment.getExternalStorageState();
			StatFs fs_external = new StatFs(Environment.getExternalStorageDirectory().getAbsolutePath());
			StatFs fs_internal = new StatFs(Environment.getDataDirectory().getAbsolutePath());
			
			if (!sdcardState.equalsIgnoreCase(Environment.MEDIA_MOUNTED)) {
	    		sdcardMissing = true;
			} else {
			int availablesize = (int)(fs_external.getBlockSize() / 1024 * fs_external.getAvailableBlocks());
				if( availablesize < 30000 ){
					sdcardLowSpace = true;
            	}
			}
			int sysavailablesize = (int)(fs_internal.getBlockSize() / 1024 * fs_internal.getAvailableBlocks());
			if ( sysavailablesize < 20000 ){
				memoryLow = true;
        	}	    		
			
	    	// Only the first matching case shows a dialog. A missing card with enough internal
	    	// memory shows none here.
	    	if (sdcardMissing && memoryLow) {
	    		ConfirmDialogFragment errorDialog = createErrorFragment(3000);
	    		if (errorDialog != null){
	    			errorDialog.show(getSupportFragmentManager(), "errorDialog");
	    		}
	    	}else 
	    	if (sdcardLowSpace && memoryLow){
	    		ConfirmDialogFragment errorDialog = createErrorFragment(3002);
	    		if (errorDialog != null){
	    			errorDialog.show(getSupportFragmentManager(), "errorDialog");
	    		}
	    	}else 
	    	if (sdcardLowSpace) {
	    		ConfirmDialogFragment errorDialog = createErrorFragment(3003);
	    		if (errorDialog != null){
	    			errorDialog.show(getSupportFragmentManager(), "errorDialog");
	    		}
	    	}else 
	    	if (memoryLow) {
	    		ConfirmDialogFragment errorDialog = createErrorFragment(3004);
	    		if (errorDialog != null){
	    			errorDialog.show(getSupportFragmentManager(), "errorDialog");
	    		}
			}
			
		}
	}
	
	/**
	 * Fills the bottom icon row. The deco icon is set up first, and an OutOfMemoryError there is
	 * ignored so the rest still loads. Japanese users get a rotating linked-app icon and the
	 * calendar button; others get the poem button and a featured item from the server.
	 */
	public void getSelectionItems() {
		
		try {
			setupDecoIcon();
			
		} catch (OutOfMemoryError oome) {
		}
		
		if ( !"ja".equals(ApiUtils.getLanguage(getApplicationContext())) ) {
		//NOT JAPANESE
			findViewById(R.id.icon_layout).setVisibility(View.INVISIBLE);
			
		} else {
		//JAPANESE
			try {
				// The rotating linked-app icon is used while some linked app is missing; once all
				// are installed, the other icon view is shown instead.
				if (!areAllAppsInstalled()) {
					
					setupCompanyIcon();
				} else {
					
					showZalterenIcon();
				}
			} catch (OutOfMemoryError oome) {
			}
		}
		
		if ( "ja".equals(ApiUtils.getLanguage(getApplicationContext())) ) {
		//JAPANESE
			ImageView eventImageView = (ImageView)findViewById(R.id.icon_btn_homee);
			eventImageView.setImageResource(R.drawable.top_footer_icon_calendar);
			eventImageView.setOnClickListener(new MainActivityClosure20(this));
			
		} else {
		//NOT JAPANESE
			setupPoemButton();
			
			TopDecoItem featureItem = null;
			try {
				featureItem = DecoListParser.parseTopFeature(promotionStore.getInitialCheckData());
			} catch (JSONException e) {
			}
			
			if ( featureItem != null && !"".equals(featureItem.getFileName()) ){
				String getdecoIconTitle = featureItem.getActionParam();
				String iconMainText = featureItem.getMainText();
				String iconImageDalay = featureItem.getFileName();

				// The feature image is preloaded from the server's /static/top/android/ path;
				// closure 21 gets the file name, text and action to finish the icon once it
				// arrives.
				final String searchURL = ApiBase.getServerAddress(getApplicationContext()) + "/static/top/android/" + iconImageDalay;
				PreloadManager.preloadUrl( getApplicationContext(), searchURL, iconImageDalay,
						new MainActivityClosure21(this, iconImageDalay, iconMainText, getdecoIconTitle));
			}
		}
	}
	
	private void setupPoemButton(){
		CustomImageView eventImageView = (CustomImageView)findViewById(R.id.icon_btn_homee);
		eventImageView.setImageResource(R.drawable.top_feature_icon_poem);
		eventImageView.setOnClickListener(new MainActivityClosure23(this));
	}
	
	/**
	 * Rotates the deco shop icon through the list in the initial-check JSON using
	 * newDecoShopCount. The default image and an empty click target stay when no item applies.
	 */
	private void setupDecoIcon(){
		int defaultImageID = R.drawable.btn_img_decoshop_normal;
		
		ImageView iconImageView = (ImageView)findViewById(R.id.icon_image_deco);
		iconImageView.setImageResource(defaultImageID);
		TextView iconTextView = (TextView)findViewById(R.id.icon_text_deco);
		iconTextView.setText(getString(R.string.top_icon_deco));
		
		String iconMainText = "";
		String actionParameter = "";
		String iconTitle = "";
		
		List<TopDecoItem> bundles = null;
		
		try {
			bundles = DecoListParser.parseTopDecoList(promotionStore.getInitialCheckData());
		} catch (JSONException e) {
		}
		
		
		if ( bundles != null && bundles.size() !=0 && !isFinishing() ){ 
			
			// The count moves on whether or not the bitmap loaded. With 3 items, counts 0, 1 and 2
			// show items, and count 3 resets to 0, showing the default for that launch.
			int index = promotionStore.getNewDecoShopCount();
			
			if (bundles.size() > index) {
				
				TopDecoItem item = bundles.get(index);
				
				String objectFileName = item.getFileName();
				if ( LocalFileUtil.existsInFilesDir(getApplicationContext(), objectFileName) ) {
					Bitmap bitmap = LocalFileUtil.loadInternalBitmap(getApplicationContext(), objectFileName);
					if ( bitmap != null ) { 
						iconImageView.setImageBitmap(bitmap);
						iconMainText = item.getMainText();
						actionParameter = item.getActionParam();
						// The action parameter names the item when present; otherwise the file
						// name does. A false flag for that name shows the looping "new" badge.
						if ( actionParameter.equals("")){
							iconTitle = item.getFileName();
						} else {
							iconTitle = actionParameter;
						}
						if (promotionStore.isFlag(iconTitle) == false) {
							ImageView imageView = (ImageView)findViewById(R.id.icon_image_deco_new);
							animateTopImage(imageView);
						} else {
							findViewById(R.id.icon_image_deco_new).setVisibility(View.GONE);
						}
					}
				}
				promotionStore.setNewDecoShopCount(++index);
			} else {
				promotionStore.setNewDecoShopCount(0);
			}
			
		}
		iconImageView.setOnClickListener(createIconClickListener(iconMainText, actionParameter, iconTitle));
	}
	
	private View.OnClickListener createIconClickListener(final String mainText, final String actionParam, final String portfolioTitle){
		return new MainActivityClosure24(this, portfolioTitle, mainText, actionParam);
	}
	
	/**
	 * Routes a link: "browser" opens it in a viewer, "reward" opens the reward web view, and
	 * anything else opens the deco shop. Each path runs only when storage and network checks pass.
	 */
	final void handleLinkAction(String packageName, String actionParam) {
		
		if ("browser".equals(packageName)) {
			if (checkNetworkAndStorage()) {
				Uri uri = Uri.parse(actionParam);
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(intent);			
			}
		} else if ("reward".equals(packageName)) {
			if (checkNetworkAndStorage()) {
				Intent intent = new Intent(getApplicationContext(), RewardWebViewActivity.class);
				
				if (!"".equals(actionParam)) { 
					intent.putExtra("REWARD_PARAM",actionParam);
				} 
				
				startActivity(intent);
			}
		} else if (checkNetworkAndStorage()) {
			if (14 <= Build.VERSION.SDK_INT) {
				Intent intent = new Intent(getApplicationContext(), DecoShopActivity.class);
				
				// A numeric parameter opens a single deco item, and any other non-empty value a
				// category. For example, "10213" gives SHOP_ACTION "deco", while "candy" gives
				// "category"; an empty value adds no extras.
				try {
					Integer.parseInt(actionParam);
					intent.putExtra("SHOP_ACTION", "deco");
					intent.putExtra("PARAM", actionParam);
				} catch (NumberFormatException nfe) {
					if (!actionParam.equals("")) {
						intent.putExtra("SHOP_ACTION", "category");
						intent.putExtra("PARAM", actionParam);
					}
				}
				
				startActivity(intent);
			} else {
				// Devices below API 14 open the older shop screen with the parameter as contents
				// id.
				Intent intent = new Intent(getApplicationContext(),NewDecoShopActivity.class);
				intent.putExtra("FLAG", "TOP");
				intent.putExtra("CONTENTS_ID", actionParam);
				
				startActivity(intent);
			}
		}
	}
	
	/**
	 * Picks the next linked app for the company icon, using upperAdCount, the same counter the
	 * exit popup uses. Installed apps are skipped, and so is the app shown last time when
	 * canProceedWith rejects it; each skip advances the counter and recurses.
	 */
	private void setupCompanyIcon() {
		List<AppConnectionInfo> appConnectionList = getAppConnectionList();
		if (appConnectionList.size() <= dataStore.getUpperAdCount()) {
			dataStore.setUpperAdCount(0);
		}
		int index = dataStore.getUpperAdCount();
		
		AppConnectionInfo card = appConnectionList.get(index);
		String actionParam = shouldShowExitAd() ? card.getIconUrlNew() : card.getIconUrl();
		String packageName = card.getName();
		String appTitle = card.getTitle();
		String appPackageName = card.getAppPackage();
		String appPackageNameTmp = dataStore.getShowBeforeApp();

		// Entries with empty names stop the method without advancing the counter.
		if (isFinishing() || "".equals(packageName) || ("".equals(appPackageName))) {
			return;
		}
		if ( (isPackageInstalled(appPackageName)) || 
			( (packageName.equals(appPackageNameTmp)) && 
			(!canProceedWith(packageName)) )  ) {
			dataStore.setUpperAdCount(index + 1);
			setupCompanyIcon();
		} else {
			Resources res = getResources();
			String connectedImageFile = "app_connection_image_" + packageName;
			String connectedIconFile = "top_footer_icon_" + packageName;
			int connectedImageID = res.getIdentifier(connectedImageFile, "drawable", getPackageName());
			int companyIconID = res.getIdentifier(connectedIconFile, "drawable", getPackageName());
			int pushMessageID = res.getIdentifier("upper_layout_message_" + packageName, "string", getPackageName());
			int appLogo = card.getLineImageId();
			String installButtonTxt = getString(R.string.btn_download);
			String buttonColor = card.getButtonColor();
			
			// With no matching icon drawable, nothing is shown and the counter stays where it is.
			if (companyIconID != 0) {
				ImageView iconImageView = (ImageView) findViewById(R.id.icon_image_company);
				if (iconImageView != null) {
					iconImageView.setImageResource(companyIconID);
					iconImageView.setOnClickListener(new MainActivityClosure25(this, connectedImageID, appLogo,
							buttonColor, pushMessageID, installButtonTxt, actionParam));
					
					TextView iconTextView = (TextView) findViewById(R.id.icon_text_company);
					iconTextView.setText(appTitle);
					
					if ("ycalendar".equals(packageName)) {
						// setTextSize(float) uses sp, so this one app's longer title is shown at
						// 7sp.
						iconTextView.setTextSize(7.0F);
					}

					// The counter advances, and the app is remembered as the last shown, only
					// after its icon is in place.
					dataStore.setUpperAdCount(index + 1);
					dataStore.setShowBeforeApp(packageName);
				}
			}
	
		}
	}
	
	private void showZalterenIcon() {

		o zalteren = new o( this, "YOUR_ZALTEREN_PUBLISHER_ID" );
		zalteren.a(new MainActivityClosure26(this));
		
		// Shows the icon area for this view and hides the company icon area.
		findViewById(R.id.icon_layout_zalteren).setVisibility(View.VISIBLE);
		ZalterenIconView zalterenIcon = (ZalterenIconView) findViewById(R.id.icon_image_zalteren);
		
		findViewById(R.id.icon_layout_company).setVisibility(View.GONE);

		zalteren.a(zalterenIcon);
		zalteren.b();
	}
	
	/**
	 * Each entry holds the sponsor name, package, URL used when shouldShowExitAd is true, and URL
	 * used otherwise. The first two entries appear only for Japanese on API 14 or later, so the
	 * rotation index refers to different apps per device.
	 */
	private List<FourLineText> buildSponsorApps(){
		List<FourLineText> packageList = new ArrayList<FourLineText>();
		
		if ( "ja".equals(ApiUtils.getLanguage(getApplicationContext())) && (14 <= Build.VERSION.SDK_INT))  {
			// yAlbum
			FourLineText yalbumItem = new FourLineText();
			yalbumItem.setLine1("yalbum");
			yalbumItem.setLine2("jp.co.weltalin.android.yphoto");
			yalbumItem.setLine3(ApiBase.getServerAddress(getApplicationContext()) + "/box/yphoto/adrd_app/event/install/decopic_ad/RV=1/RU=aHR0cHM6Ly9wbGF5Lmdvb2dsZS5jb20vc3RvcmUvYXBwcy9kZXRhaWxzP2lkPWpwLmNvLnlhaG9vLmFuZHJvaWQueXBob3RvJnJlZmVycmVyPWRlY29waWNfYWQ-");
			yalbumItem.setLine4(ApiBase.getServerAddress(getApplicationContext()) + "/box/yphoto/adrd_app/event/install/decopic_ad/RV=1/RU=aHR0cHM6Ly9wbGF5Lmdvb2dsZS5jb20vc3RvcmUvYXBwcy9kZXRhaWxzP2lkPWpwLmNvLnlhaG9vLmFuZHJvaWQueXBob3RvJnJlZmVycmVyPWRlY29waWNfYWQ-");
			packageList.add(yalbumItem);
			
			// yBackup
			FourLineText yalbumItemNew = new FourLineText();
			yalbumItemNew.setLine1("ybackup");
			yalbumItemNew.setLine2("jp.co.weltalin.android.ybackup");
			yalbumItemNew.setLine3(ApiBase.getServerAddress(getApplicationContext()) + "/box/backup/reward2015h2/and/decopic_pic/RV=1/RU=aHR0cHM6Ly9wbGF5Lmdvb2dsZS5jb20vc3RvcmUvYXBwcy9kZXRhaWxzP2lkPWpwLmNvLnlhaG9vLmFuZHJvaWQueWJhY2t1cCZyZWZlcnJlcj1kZWNvcGljXzE1cTNm");
			yalbumItemNew.setLine4(ApiBase.getServerAddress(getApplicationContext()) + "/box/backup/reward2015h2/and/decopic_pic/RV=1/RU=aHR0cHM6Ly9wbGF5Lmdvb2dsZS5jb20vc3RvcmUvYXBwcy9kZXRhaWxzP2lkPWpwLmNvLnlhaG9vLmFuZHJvaWQueWJhY2t1cCZyZWZlcnJlcj1kZWNvcGljXzE1cTNm");
			packageList.add(yalbumItemNew);
		}
		
		//Petatto
		FourLineText petattoItem = new FourLineText();
		petattoItem.setLine1("petatto");
		petattoItem.setLine2("com.cfinc.calendar");
		petattoItem.setLine3(ApiBase.getServerAddress(getApplicationContext()) + "/smartphone/app/android/decopic/app/network/click/store/deco_to_petacal_interstitial_new/RV=1/RU=aHR0cHM6Ly9wbGF5Lmdvb2dsZS5jb20vc3RvcmUvYXBwcy9kZXRhaWxzP2lkPWNvbS5jZmluYy5jYWxlbmRhciZyZWZlcnJlcj1kZWNvX3RvX3BldGFjYWxfaW50ZXJzdGl0aWFsX25ldw--");
		petattoItem.setLine4(ApiBase.getServerAddress(getApplicationContext()) + "/smartphone/app/android/decopic/app/network/click/store/deco_to_petacal_interstitial/RV=1/RU=aHR0cHM6Ly9wbGF5Lmdvb2dsZS5jb20vc3RvcmUvYXBwcy9kZXRhaWxzP2lkPWNvbS5jZmluYy5jYWxlbmRhciZyZWZlcnJlcj1kZWNvX3RvX3BldGFjYWxfaW50ZXJzdGl0aWFs");
		packageList.add(petattoItem);
		
		//Coletto
		FourLineText colettoItem = new FourLineText();
		colettoItem.setLine1("coletto");
		colettoItem.setLine2("com.cfinc.coletto");
		colettoItem.setLine3(ApiBase.getServerAddress(getApplicationContext()) + "/smartphone/app/android/decopic/app/network/click/store/deco_to_coletto_interstitial_new/RV=1/RU=aHR0cHM6Ly9wbGF5Lmdvb2dsZS5jb20vc3RvcmUvYXBwcy9kZXRhaWxzP2lkPWNvbS5jZmluYy5jb2xldHRvJnJlZmVycmVyPWRlY29fdG9fY29sZXR0b19pbnRlcnN0aXRpYWxfbmV3");
		colettoItem.setLine4(ApiBase.getServerAddress(getApplicationContext()) + "/smartphone/app/android/decopic/app/network/click/store/deco_to_coletto_interstitial/RV=1/RU=aHR0cHM6Ly9wbGF5Lmdvb2dsZS5jb20vc3RvcmUvYXBwcy9kZXRhaWxzP2lkPWNvbS5jZmluYy5jb2xldHRvJnJlZmVycmVyPWRlY29fdG9fY29sZXR0b19pbnRlcnN0aXRpYWw-");
		packageList.add(colettoItem);
		
		return packageList;
	}
	
	/**
	 * Returns true only when every listed package is installed.
	 */
	private boolean allSponsorsInstalled(){
		List<FourLineText> packageList = buildSponsorApps();
		
		for( int i=0; i<packageList.size(); i++ ){
			FourLineText thisOne = packageList.get(i);
			if( !isPackageInstalled(thisOne.getLine2() ) ){
				return false;
			}
		}
		return true;
	}
	
	/**
	 * Ignores the entry with the given name and returns false as soon as any other listed package
	 * is missing.
	 */
	protected boolean isOtherSponsorsInstalled(String packageName){
		List<FourLineText> packageList = buildSponsorApps();
		
		for( int i=0; i<packageList.size(); i++ ){
			FourLineText thisOne = packageList.get(i);
			if ( !packageName.equals(thisOne.getLine1()) && !isPackageInstalled(thisOne.getLine2()) ){
				return false;
				
			}
		}
		return true;
	}
	
	
	/**
	 * Shows the next sponsor interstitial using interstitialCount. A sponsor that is installed is
	 * skipped only while some other sponsor is not. Callers first check allSponsorsInstalled, so
	 * the recursion ends at a sponsor that is not installed.
	 */
	private void showInterstitial() {
		
		List<FourLineText> packageList = buildSponsorApps();
		
		if (packageList != null && packageList.size() !=0 ){
			
			if (packageList.size() <= dataStore.getInterstitialCount() ) {
				dataStore.setInterstitialCount(0);
			}
			int index = dataStore.getInterstitialCount();
			
			FourLineText thisOne = packageList.get(index);
			String sponsorName = thisOne.getLine1();
			String sponsorPackageName = thisOne.getLine2();
			
			if (isFinishing() || "".equals(sponsorName) || "".equals(sponsorPackageName)) {
				return;
			}
			
			if ( (isPackageInstalled(sponsorPackageName)) && 
					(!isOtherSponsorsInstalled(sponsorName)) ) {
				
				dataStore.setInterstitialCount(index + 1);
				showInterstitial();
			} else {
				
				// The URL follows shouldShowExitAd, as the exit popup's does.
				String sponsorURL = ( shouldShowExitAd() ) ? thisOne.getLine3() : thisOne.getLine4();
				
				String sponsorBG = "interstical_bg_" + sponsorName;
				String sponsorCloseButton = "interstical_btn_close_" + sponsorName;
				String sponsorInstallButton = "interstical_btn_install_" + sponsorName;
				
				int bgId = 0;
				int closeButtonId = 0;
				int installButtonId = 0;
				
				Resources res = getResources();
				bgId = res.getIdentifier(sponsorBG, "drawable", getPackageName());
				closeButtonId = res.getIdentifier(sponsorCloseButton, "drawable", getPackageName());
				installButtonId = res.getIdentifier(sponsorInstallButton, "drawable", getPackageName());
				
				// Without a background or close drawable, nothing is shown and the counter stays
				// put. A missing install drawable keeps the button's default image.
				if ( (bgId == 0) || (closeButtonId == 0) ) {
					return;
				}
				
				ImageButton installButton = (ImageButton) findViewById(R.id.interstical_btn_install);
				if (installButtonId != 0) {
					installButton.setImageResource(installButtonId);
				}
				
				installButton.setOnClickListener(new MainActivityClosure27(this, sponsorURL));
				
				ImageButton closeButton = (ImageButton) findViewById(R.id.interstical_btn_close);
				closeButton.setImageResource(closeButtonId);
				
				closeButton.setOnClickListener(new MainActivityClosure28(this));
				
				RelativeLayout adRoot = (RelativeLayout) findViewById(R.id.interstical_root);
				adRoot.setBackgroundResource(bgId);
				adRoot.setVisibility(View.VISIBLE);
				
				// Recorded as last shown and the counter advanced, so the next launch moves to the
				// following sponsor.
				dataStore.setShowBeforeApp(sponsorName);
				
				dataStore.setInterstitialCount(index + 1);
			}	
		}
	}
	
	/**
	 * Clears the overlay's background and install button, then runs the restore and unlock dialogs
	 * that onResume held back while it was visible.
	 */
	private void dismissInterstitial(boolean isInstalled) {
		if ( isInterstitialVisible() ) {
			// Get a view reference again
			RelativeLayout adRoot = (RelativeLayout) findViewById(R.id.interstical_root);
			adRoot.setBackgroundDrawable(null);

			// Hide and remove the image
			ImageButton installButton = (ImageButton) findViewById(R.id.interstical_btn_install);
			installButton.setImageDrawable(null);
			installButton.setOnClickListener(null);

			// Hide the whole layout
			adRoot.setVisibility(View.GONE);
		}
		
		offerRestoreDialog();
		
		showUnlockDialog();
	}
	
	private boolean isInterstitialVisible() {
		// False while finishing or when the current layout has no overlay, for example in a launch
		// that built no layout.
		return !isFinishing() && findViewById(R.id.interstical_root) != null && findViewById(R.id.interstical_root).getVisibility() == View.VISIBLE;
	}
	
	final void animateCandyIn(){
		
		// The layout is made visible together with the slide-in animation; closure 29 receives its
		// end events.
		RelativeLayout candyLayout = (RelativeLayout)findViewById(R.id.candy_layout);
		if (candyLayout != null){
			Animation candyAnim = AnimationUtils.loadAnimation(this, R.anim.candy_in_from_right);
			if (candyAnim != null){
				candyLayout.startAnimation(candyAnim);
				candyLayout.setVisibility(View.VISIBLE);
				candyAnim.setAnimationListener(new MainActivityClosure29(this));
			}		
		}
	}
	
	private void hideFootersIfNoAds(){
		if ( promotionStore.isAdFreeMode() ){
			findViewById(R.id.candy_footer_layout).setVisibility(View.GONE);
			findViewById(R.id.top_btn_footer_news).setVisibility(View.GONE);
			findViewById(R.id.top_btn_footer_setting).setVisibility(View.GONE);
		}
	}

	
	/**
	 * Back-press popup. Outside Japanese, or with every linked app installed, message 1001 goes to
	 * the handler. Otherwise the next linked app in the shared upperAdCount rotation is offered in
	 * a collection dialog that finishes the activity when closed.
	 */
	private void showConnectionPopup(){
		if ( !"ja".equals(ApiUtils.getLanguage(getApplicationContext())) || areAllAppsInstalled() ){
			messageHandler.sendEmptyMessage(1001);
		} else {
			
			List<AppConnectionInfo> appConnectionList = getAppConnectionList();
			if (appConnectionList.size() <= dataStore.getUpperAdCount() ) {
				dataStore.setUpperAdCount(0);
			}
			int index = dataStore.getUpperAdCount();
			AppConnectionInfo card = appConnectionList.get(index);
			
			String redirectURL = "";
			
			if ( shouldShowExitAd() ){
				redirectURL = card.getExitUrlNew();
			} else {
				redirectURL = card.getExitUrl();
			} 

			String packageName = card.getName();
			String appMessage = card.getMessage();
			String appPackageName = card.getAppPackage();
			String appPackageNameTmp = dataStore.getShowBeforeApp();
			String buttonColor = card.getButtonColor();
			
			int appLogo = card.getLineImageId();

			String imageName = "app_connection_image_" + packageName;

			Resources res = getResources();
			int connectedImageID = res.getIdentifier(imageName, "drawable", getPackageName());
			
			// Empty names or an empty redirect URL end the back press with no visible effect.
			if (isFinishing() || "".equals(packageName) || ("".equals(appPackageName)) || "".equals(redirectURL) ) {
				return;
			}
			// Same skip rule as setupCompanyIcon: installed apps, or the last shown app when
			// canProceedWith rejects it, advance the counter and try the next one.
			if ( (isPackageInstalled(appPackageName)) || 
				( (packageName.equals(appPackageNameTmp)) && 
				(!canProceedWith(packageName)) ) ) {
				dataStore.setUpperAdCount(index + 1);
				showConnectionPopup();
			} else {

				// A linked app with no image drawable falls back to message 1001.
				if (connectedImageID == 0 ){
					messageHandler.sendEmptyMessage(1001);
				} else {
					String installButtonTxt = getString(R.string.dialog_free_download);
					showCollectionDialog(connectedImageID, appLogo, buttonColor, appMessage,
							installButtonTxt, redirectURL, true);
				}					
			}	
		}
	}
	
	/**
	 * Records the first start time and today's date once. When the stored date is more than a day
	 * old, it resets the per-day ad flag and stores today.
	 */
	private void handleDailyLaunch(){
		
		if ( dataStore.getFirstAppStartTime() == 0L ) {
			Calendar now = Calendar.getInstance();
			dataStore.setFirstAppStartTime( now.getTimeInMillis() );
		}
		if ("".equals(dataStore.getDate())) {
			dataStore.setDate( ScheduleUtil.getToday() );
		}
		if ( !ScheduleUtil.isWithinDays(1, dataStore.getDate()) ) {
			if ( dataStore.isShowAdOfDate() ) {
				dataStore.setShowAdOfDate(false);
			}
			dataStore.setDate( ScheduleUtil.getToday() );
		}
		// Skipped when launched from the text input screen. Otherwise the interstitial shows when
		// the first-ad flag is set, or when a day has passed since first start and the finish
		// count is a multiple of 3 (0, 3, 6 and so on), if some sponsor is still not installed.
		if ( !getIntent().getBooleanExtra("isInputSendTextActivity", false) ) {
			if ( dataStore.isShowFirstAdByMain() ){
				if ( !allSponsorsInstalled() ) {
					showInterstitial();
				}
			}
			else if ( isDailyDue() && ( (dataStore.getAppFinishCount() % 3) == 0) ) {
				if ( !allSponsorsInstalled() ) {
					showInterstitial();
				}
			}
		}
	}
	
	private boolean isDailyDue() {
		Calendar now = Calendar.getInstance();
		// 86400000 ms is 24 hours after the first start. While the first start time is still 0,
		// the sum is only one day past the epoch, so the result is true.
		long interTime = 86400000 + dataStore.getFirstAppStartTime();
		return ( interTime <= now.getTimeInMillis() );
	}
	
	private void createShortcut() {
		// Asks the launcher once for a home shortcut that opens SplashActivity with
		// isCreateShortcut. The flag is stored only after sendBroadcast returns, and "duplicate"
		// false asks the launcher not to add a second one.
		if (!promotionStore.isCreateShortcut()) { //IsNotCreatedShortCut
			Intent shortcutIntent = new Intent();
			shortcutIntent.setClass(this, SplashActivity.class);
			shortcutIntent.setAction(Intent.ACTION_MAIN);
			shortcutIntent.addCategory(Intent.CATEGORY_LAUNCHER);
			shortcutIntent.putExtra("isCreateShortcut", true);

			Intent.ShortcutIconResource iconRes = Intent.ShortcutIconResource.fromContext( this, R.drawable.icon);
			Intent intent = new Intent();
			intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
			intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, getString(R.string.app_name));
			intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconRes);
			intent.putExtra("duplicate", false);
			intent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
			try {
				sendBroadcast(intent);
				promotionStore.setCreateShortcut(true);
			} catch (ActivityNotFoundException activitynotFound) {
				activitynotFound.printStackTrace();
			}

		}
	}
	
	/**
	 * Opens the candy shop dialog, replacing any that is already showing. Closures 30 and 31
	 * handle its main button and close button; the button gets a pink gradient with radius 30.
	 */
	public void logDailyRetention() {
		if (candyDialog != null && candyDialog.isShowing()) {
			candyDialog.dismiss();
			candyDialog = null;
		}
		
		try {
			candyDialog = new ShopCustomDialog(this);
		} catch (OutOfMemoryError oome) {
			System.gc();
			try {
				candyDialog = new ShopCustomDialog(this);
				return;
			} catch (OutOfMemoryError oome2) {
				throw new OutOfMemoryError();
			}
		}
		
		ImageButton candyDialogImageButton = (ImageButton) candyDialog.findViewById(R.id.shop_custom_dlg_btn);
		ImageView candyImageView = (ImageView) candyDialog.findViewById(R.id.shop_custom_dlg_image);
		TextView candyTextView = (TextView) candyDialog.findViewById(R.id.shop_custom_dlg_text);
		String buttonColor = "#F955AB";
		int buttonRoundRadius = 30;
		
		candyImageView.setImageResource(R.drawable.shop_candy_popup);
		candyTextView.setText( R.string.native_decoshop_candy_deco_check );
		
		candyDialogImageButton.setImageDrawable(createGradientDrawable(buttonColor, buttonRoundRadius));
		
		candyDialogImageButton.setOnClickListener(new MainActivityClosure30(this));
		
		
		candyDialog.findViewById(R.id.shop_custom_dlg_btn_close)
				.setOnClickListener(new MainActivityClosure31(this));

		candyDialog.show();
	}
	
	/**
	 * Called from onPause; clears the reference only when a dialog was showing.
	 */
	public void dismissCandyDialog() {
		if (candyDialog != null && candyDialog.isShowing()) {
			candyDialog.dismiss();
			candyDialog = null;
		}
	}

}
