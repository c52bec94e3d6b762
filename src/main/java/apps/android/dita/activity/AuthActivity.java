/*
 * Drives a sign-in screen that offers phone-based registration and login through apiClient, plus
 * Facebook registration and login buttons whose results arrive through the Facebook SDK callback
 * and profile tracker. Button clicks log Flurry events, show a touch-blocking overlay and start a
 * flow. Outcomes come back as numbered messages to AuthActivityHandler and uiHandler, or as the
 * server JSON parsed in readExifRotation. The fbLoginPending and profileReady flags carry state
 * between those steps. Every exit path, including the back key, goes through finishWithResult,
 * which picks the result code from the NEXT_ACTIVITY extra.
 */
package apps.android.dita.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.Profile;
import com.facebook.ProfileTracker;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.flurry.android.FlurryAgent;
import com.norrebex.oauth.BooleanCallback;
import com.norrebex.oauth.OAuthClient;
import com.norrebex.oauth.OAuthListener;
import com.norrebex.oauth.UserApi;
import com.authsdk.storage.prefs.PreferenceStore;
import com.sahsdffsdgjiuweg.ernge93.R;

import apps.android.common.util.AccordionAnimation;
import apps.android.dita.json.DatabaseProvider;
import apps.android.dita.model.AppListResponse;
import apps.android.dita.prefs.CheckVersionPrefs;
import apps.android.dita.prefs.DecoShopPrefs;
import apps.android.dita.prefs.NotificationPrefs;
import apps.android.dita.prefs.ShopListPrefs;
import apps.android.dita.prefs.UserPropPrefs;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import com.norrebex.oauth.ApiBase;

public class AuthActivity extends DitaCommonActivity {

    /**
     * Static, so all instances share these stores, and each onCreate replaces them with fresh
     * instances.
     */
    static ShopListPrefs userInfoStore;
    static UserPropPrefs contentStore;
    static DecoShopPrefs sessionStore;

    private AccordionAnimation authAccordion, loginAccordion;
    private RelativeLayout registerButton, loginButton;
    private ImageView authImage;
    RelativeLayout overlayLayout;

    /**
     * Read from the NEXT_ACTIVITY extra in onCreate; the default of -1 falls into the default
     * branch of finishWithResult, giving result 13.
     */
    private int nextActivity = -1;

    NotificationPrefs userStore;

    private CallbackManager callbackManager;
    private ProfileTracker profileTracker;

    UserApi userSession;
    private OAuthListener fbRegistrationHelper;

	String authStatus = "Non-Authed";
	/**
	 * fbLoginPending is set by either Facebook button and makes readExifRotation post message 2
	 * instead of storing a registration level; profileReady gates the profile tracker until
	 * syncFacebookProfile runs.
	 */
	boolean fbLoginPending = false, pendingFlag = false, profileReady = false;
    AuthActivityHandler handler;
	/**
	 * Result code returned by finishWithResult when nextActivity is 6.
	 */
	int cancelResultCode = -2;
	boolean guest;

    SQLiteDatabase database;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Both accordions are rebuilt on every focus change, gained or lost, so each call replaces
        // the previous instances.
        authAccordion = new AccordionAnimation(
            getApplicationContext(), (RelativeLayout) findViewById(R.id.accordion_switch_auth_layout),
            (LinearLayout) findViewById(R.id.accordion_layout_auth));

			loginAccordion = new AccordionAnimation(
					getApplicationContext(), (RelativeLayout) findViewById(R.id.accordion_switch_login_layout),
					(LinearLayout) findViewById(R.id.accordion_layout_login));
		super.onWindowFocusChanged(hasFocus);
	}

	@Override
	public void onBackPressed() {
		finishWithResult();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // The database is opened under this class's name as the key passed to the provider.
        database = DatabaseProvider.getInstance(this).openDatabase(AuthActivity.class.toString());
		requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);

		// The SDK is initialised before the CallbackManager is created and the LoginManager
		// callback is registered, since both depend on it.
		FacebookSdk.sdkInitialize(getApplicationContext());
		callbackManager = CallbackManager.Factory.create();
        handler = new AuthActivityHandler(this);

		// Facebook login outcomes reach this callback only because onActivityResult forwards every
		// result to callbackManager; success posts message 5, an error posts 6, a cancel does
		// nothing, and nothing is posted once the activity is finishing.
		LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback() {
			public void onSuccess(Object result) {
				handleLoginResult((LoginResult) result);
			}

			@Override
			public void onCancel() {}

			@Override
			public void onError(FacebookException error) {
                if (!isFinishing())
                    handler.sendEmptyMessage(6);
			}

            public void handleLoginResult(LoginResult result) {
				if (!isFinishing())
                    handler.sendEmptyMessage(5);
			}
		});

		// The tracker follows profile changes from the moment it is built, but acts only after
		// syncFacebookProfile sets profileReady, so a profile loaded earlier is not registered
		// twice.
		profileTracker = new ProfileTracker() {
			@Override
			protected void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile) {
                if (currentProfile != null && profileReady) {
					if (overlayLayout != null)
                        overlayLayout.setVisibility(View.VISIBLE);

					final String username = currentProfile.getName();
                    final String userIdToken = currentProfile.getId();
                    final String userCookie = "1";

                    // The profile id and name are sent with the fixed value "1" as the second
                    // argument, the same as in syncFacebookProfile.
                    userSession.registSnsUser(userIdToken, userCookie, username);
				}
			}
		};

        // The layout must be set before any findViewById call below.
        setContentView(R.layout.activity_auth);

        promotionStore = new CheckVersionPrefs(getApplicationContext());
        userInfoStore = new ShopListPrefs(getApplicationContext());
        contentStore = new UserPropPrefs(getApplicationContext());
        sessionStore = new DecoShopPrefs(getApplicationContext());
        userStore = new NotificationPrefs(getApplicationContext());

        authImage = (ImageView) findViewById(R.id.img_auth);
        // A decode that runs out of memory is retried once after a garbage collection; a second
        // failure is only logged and leaves the image empty.
        try {
            authImage.setImageDrawable(getResources().getDrawable(R.drawable.auth_img_design));
        } catch (OutOfMemoryError e) {
            System.gc();
            try {
                authImage.setImageDrawable(getResources().getDrawable(R.drawable.auth_img_design));
            } catch (OutOfMemoryError e2) {
                System.gc();
                logException("AuthActivity()::onCreate(auth_img_design)");
            }
        }

        // The overlay is shown while a request runs and hidden again by hideOverlay or
        // hideOverlayAndCheck.
        overlayLayout = (RelativeLayout) findViewById(R.id.overlay);
        overlayLayout.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // バックグラウドへのonTouchEvent伝播カット
                return overlayLayout.isShown();
            }
        });

        this.nextActivity = getIntent().getIntExtra("NEXT_ACTIVITY", -1);

        View v = findViewById(R.id.registration_help_link);
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getApplicationContext(), DitaWebViewActivity.class);
                intent.putExtra("url", ApiBase.getServerAddress(getApplicationContext()) + "/docs/info/terms/");
                intent.putExtra("title", getString(R.string.agreement_title));
                startActivity(intent);
            }
        });

        // One listener instance is shared by phone registration, phone login and the Facebook
        // token hand-off in onFacebookMessage.
        fbRegistrationHelper = new RegistrationListener(this);

        // The client is set to default mode and given this activity's response listener before the
        // user API is taken from it, so userSession reports to AuthResponseListener.
        apiClient.setMode(OAuthClient.DEFAULT_MODE);
        apiClient.setListener(new AuthResponseListener(this));
        apiClient.setEnabled(true);
        userSession = apiClient.getUserApi();

        final Bundle extras = getIntent().getExtras();
        userSession.isGuest();

        LoginButton fbAuthButton = (LoginButton) findViewById(R.id.fb_auth);
        // An event is logged unless contentId is exactly the empty string; the flag set afterwards
        // tells readExifRotation that the next server response belongs to a Facebook flow.
        fbAuthButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                FlurryAgent.logEvent("userRegistFacebook");

                String contentId = "";
                if (extras != null)
                    contentId = extras.getString("contentId");
                if (!"".equals(contentId)) {
                    Map<String, String> event = new HashMap<String, String>();
                    event.put("Action", "Facebook");
	                event.put("ContentsId", contentId);
	                event.put("Auth", authStatus);
                    event.put("Langage", userInfoStore.getLang());
                    FlurryAgent.logEvent("Shop_ActionInMemberSignIn", event);
                }
                fbLoginPending = true;
            }
        });

        LoginButton fbloginButton = (LoginButton) findViewById(R.id.fb_login);
        // Same handling as the registration button, so readExifRotation cannot tell a Facebook
        // login from a Facebook registration.
        fbloginButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                FlurryAgent.logEvent("userLoginFacebook");

                String contentId = "";
                if (extras != null)
                    contentId = extras.getString("contentId");
                if (!"".equals(contentId)) {
                    Map<String, String> event = new HashMap<String, String>();
                    event.put("Action", "Facebook");
	                event.put("ContentsId", contentId);
	                event.put("Auth", authStatus);
	                event.put("Langage", userInfoStore.getLang());
                    FlurryAgent.logEvent("Shop_ActionInMemberSignIn", event);
                }
                fbLoginPending = true;
            }
        });

        registerButton = (RelativeLayout) findViewById(R.id.btnAuth);
        // Unlike the Facebook buttons, the event here is logged only when extras exist, and the
        // overlay is raised before the flow starts so the screen stays blocked until a result
        // arrives.
        registerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FlurryAgent.logEvent("userRegistTel");

                String contentId = "";
                if (extras != null) {
                    contentId = extras.getString("contentId");
                    if (!"".equals(contentId)) {
                        Map<String, String> event = new HashMap<String, String>();
	                    event.put("Action", "SMS_NEW");
                        event.put("ContentsId", contentId);
	                    event.put("Auth", authStatus);
	                    event.put("Langage", userInfoStore.getLang());
                        FlurryAgent.logEvent("Shop_ActionInMemberSignIn", event);
                    }
                }

                if (overlayLayout != null)
                    overlayLayout.setVisibility(View.VISIBLE);

                startTelRegistration();
            }
        });

        loginButton = (RelativeLayout) findViewById(R.id.btnSignin);
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FlurryAgent.logEvent("userLoginTel");

                String contentId = "";
                if(extras != null) {
                    contentId = extras.getString("contentId");
                    if(!"".equals(contentId)) {
                        Map<String, String> event = new HashMap<String, String>();
	                    event.put("Action", "SMS_LogIn");
                        event.put("ContentsId", contentId);
	                    event.put("Auth", authStatus);
	                    event.put("Langage", userInfoStore.getLang());
                        FlurryAgent.logEvent("Shop_ActionInMemberSignIn", event);
                    }
                }

                if (overlayLayout != null)
                    overlayLayout.setVisibility(View.VISIBLE);

                startTelLogin();
            }
        });
	}

    @Override
    public void onStart() {
        super.onStart();
        // The session opened here is closed in onStop, keeping the Flurry session paired with the
        // visible lifetime.
        FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");

        FlurryAgent.onPageView();
        FlurryAgent.setReportLocation(false);
        Map<String, String> event = new HashMap<String, String>();
        // The value is the default locale's three-letter country code, sent under the key
        // "Langage".
        event.put("Langage", Locale.getDefault().getISO3Country());
        FlurryAgent.logEvent("Auth", event);
    }

    @Override protected void onResume() {
        super.onResume();
	}

	@Override protected void onPause() {
		super.onPause();
	}

    @Override
    public void onStop() {
        super.onStop();
        FlurryAgent.onEndSession(this);
    }

	@Override
	public void onDestroy() {
		// Tracking is stopped first so no profile change can reach a destroyed activity.
		profileTracker.stopTracking();

        registerButton = null;
        loginButton = null;
        overlayLayout = null;

		if (authImage != null) {
			// Clearing the drawable releases the large image before the views are released.
			authImage.setImageDrawable(null);
			authImage = null;
		}

        releaseView(findViewById(R.id.root));
		super.onDestroy();
    }

    /**
     * External storage must be mounted; otherwise only a toast is shown and the flow does not
     * start. Any exception from the client posts message 0 to uiHandler.
     */
    final void startTelRegistration(){
        if (!Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED))
            Toast.makeText(this, getString(R.string.sdcard_is_not_available), Toast.LENGTH_LONG).show();
        else {
            try {
                apiClient.startRegistration(this, fbRegistrationHelper);
            } catch (Exception e) {
                uiHandler.sendEmptyMessage(0);
            }
        }
    }

    final void startTelLogin(){
        if (!Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED))
            Toast.makeText(this, getString(R.string.sdcard_is_not_available), Toast.LENGTH_LONG).show();
        else {
            try {
                // Same storage check and error path as startTelRegistration; the login call passes
                // "false" and the shared listener.
                apiClient.startLogin(this, "false", fbRegistrationHelper);
            } catch (Exception e) {
                uiHandler.sendEmptyMessage(0);
            }
        }
    }

    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        // Every result goes to the Facebook callback manager first, whatever the request code.
        callbackManager.onActivityResult(reqCode, resultCode, data);

        switch (reqCode) {
        // Request 94 is the one started from handleMenuAction id 1; a result of 95 shows a memory
        // warning dialog, and only while the activity is not finishing.
        case 94:
            switch (resultCode) {
            case 95:
                AlertDialog.Builder dialog = new AlertDialog.Builder(AuthActivity.this);
                dialog.setMessage(R.string.message_memory_warning);
                dialog.setPositiveButton(R.string.dialog_ok, null);

                if (!isFinishing())
                    dialog.create().show();

                break;
            default:
                break;
            }
            break;
        }
    }

    /**
     * Parses a server response holding the request token fields, the user id, regist_type and
     * exist_prof. Any missing key throws JSONException, which posts message 0 and returns before
     * apiClient is touched.
     */
    void readExifRotation(String json) {
        String user_id = null;
        String registType = "1";
        String final_register_level = "1";
        AppListResponse token = new AppListResponse();

        try {
            JSONObject obj = new JSONObject(json);

            token = new AppListResponse();
            token.setRequestKey(obj.getString("request_key_strings"));
            token.setRequestSecret(obj.getString("request_secret_strings"));
            token.setTokenExpireAt(obj.getString("request_token_expire_at"));
            user_id = obj.getString("user_id");
            registType = obj.getString("regist_type");

            String profStr = obj.getString("exist_prof");
            // exist_prof "true" gives level "2"; any other string gives "1".
            if (profStr.equals("true"))
                final_register_level = "2";
            else
                final_register_level = "1";

        } catch (JSONException e) {
            e.printStackTrace();
            uiHandler.sendEmptyMessage(0);
            return ;
        }

        if (apiClient == null)
            initAnalytics();
        // Token and user id are stored before branching, so both Facebook and phone flows leave
        // the client authorised.
        apiClient.setRequestToken(token);
        apiClient.setUserId(user_id);

        // In a Facebook flow the flag is cleared so only one response is routed this way, and the
        // user id is handed to the handler as message 2; level handling is skipped.
        if (fbLoginPending) {
            fbLoginPending = false;
            Message msg = new Message();
            Bundle b = new Bundle();
            b.putString("user_id", user_id);
            msg.what = 2;
            msg.setData(b);
            handler.sendMessage(msg);
            return ;

        } else {
            // regist_type "1" sets client level "1"; any other value sets "2" whatever exist_prof
            // said. For example, regist_type "0" with exist_prof "false" sets client level "2" but
            // stores "1" below.
            if("1".equals(registType)) {
                Log.e("SDK","新規登録完了(SNS):level1");
                apiClient.setRegisterLevel("1");
            } else {
                Log.e("SDK","復帰完了(SNS):level" + final_register_level);
                apiClient.setRegisterLevel("2");
            }

            // remember the final registration level
            PreferenceStore ud = new PreferenceStore("norrebex", this);
            ud.put("final_register_level", final_register_level);

            // Message 4 is posted only on this phone-flow path.
            handler.sendEmptyMessage(4);
        }
    }

    final void hideOverlay() {
        // The overlay is left alone once the activity is finishing.
        if (!isFinishing() && overlayLayout != null)
            overlayLayout.setVisibility(View.INVISIBLE);
    }

    final void hideOverlayAndCheck() {
        if (overlayLayout != null)
            overlayLayout.setVisibility(View.INVISIBLE);

        // A failed check posts message 0 before finishing; if uiHandler is null on failure, the
        // method returns without finishing.
        apiClient.checkAuth(new BooleanCallback() {
            @Override
            public void onResult(boolean success) {
                if (!success) {
                    if (uiHandler == null)
                        return;
                    uiHandler.sendEmptyMessage(0);
                }

                finishWithResult();
            }
        });
    }

    /**
     * Static entry so the handler can reach the private instance method through the activity it
     * holds.
     */
    static void onFacebookMessage(AuthActivity activity, Message msg) {
        activity.onFacebookMessage(msg);
    }

    private void onFacebookMessage(Message msg) {
        Log.e("SDK", "success fb register 1");

        if (apiClient == null) {
            initAnalytics();
        }
        Bundle data = msg.getData();
        if (data == null) {
            uiHandler.sendEmptyMessage(0);
            return ;
        }
        // The message bundle goes to the shared registration listener, and the client mode is then
        // cleared to UNSET_VALUE.
        fbRegistrationHelper.onTokenReceived(data);
        apiClient.setMode(OAuthClient.UNSET_VALUE);
    }

    final void loadProfileMe() {
        if (userSession == null) {
            if (apiClient == null)
                initAnalytics();
            userSession = apiClient.getUserApi();
        }

        userSession.getUserInfo("@me");
    }

    final void syncFacebookProfile() {
        // Setting the flag first lets later profile changes register through the tracker as well;
        // a profile already present is registered here at once.
        profileReady = true;

        Profile fbProfile = Profile.getCurrentProfile();
        if (fbProfile != null) {
            if (overlayLayout != null)
                overlayLayout.setVisibility(View.VISIBLE);

            String username = fbProfile.getName();
            String userIdToken = fbProfile.getId();
            String userCookie = "1";

            userSession.registSnsUser(userIdToken, userCookie, username);
        }
    }

    @Override
    protected void handleMenuAction(int id) {
        Intent intent;

        // Id 1 opens user settings for result 94, which onActivityResult handles; id 3 returns to
        // MainActivity, clearing the activities above it, and finishes; other ids do nothing.
        switch (id) {
        case 1:
            intent = new Intent(getApplicationContext(), UserInfoConfigTopActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            startActivityForResult(intent, 94);
            break;
        case 3:
            intent = new Intent(getApplicationContext(), MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            startActivity(intent);
            finish();
            break;
        }
    }

	/**
	 * Takes a View so it can serve as a click handler, and leaves by the same path as the back
	 * key.
	 */
	public void backPage(View v){
		finishWithResult();
	}

	/**
	 * Cases: 0 gives RESULT_CANCELED; 1 opens CoinManageActivity and then falls into the default
	 * result 13, as does any unlisted value such as -1; 2 to 5 and 7 give RESULT_OK; 6 gives
	 * cancelResultCode. Every branch finishes the activity.
	 */
	final void finishWithResult() {
        Intent intent = new Intent();

		switch (nextActivity) {
		case 0:
			setResult(RESULT_CANCELED);
			finish();
			break;

		case 1:
            intent.setClass(getApplicationContext(), CoinManageActivity.class);
            startActivity(intent);
            // falls through to the default result

		default:
			setResult(13);
			finish();
			break;

		case 2:
		case 3:
		case 4:
		case 5:
		case 7:
			setResult(RESULT_OK);
			finish();
			break;

        case 6:
            setResult(cancelResultCode);
            finish();
            break;
		}
	}

}
