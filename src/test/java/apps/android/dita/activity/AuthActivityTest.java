package apps.android.dita.activity;

import static apps.android.dita.activity.AppStartTest.idle;
import static apps.android.dita.activity.AppStartTest.startOnAPhone;
import static apps.android.dita.activity.AppStartTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import apps.android.dita.prefs.CheckVersionPrefs;
import apps.android.dita.prefs.UserPropPrefs;

import com.norrebex.oauth.ApiConfig;
import com.norrebex.oauth.OAuthClient;
import com.norrebex.oauth.server.StandInServer;
import com.sahsdffsdgjiuweg.ernge93.R;

import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * The sign-up screen, started as the shops start it (extras contentId and NEXT_ACTIVITY), after the app's
 * start has registered its guest, against the stand-in server at R.string.server_address. The server's
 * sign-up and log-in pages are read and posted as the dialog's web view would, and their scripts' calls
 * to the app's bridge ("norrebex") are made on the bridge the dialog registered.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthActivityTest {

    private static final Pattern HIDDEN = Pattern.compile("<input type=\"hidden\" name=\"([^\"]+)\" value=\"([^\"]*)\">");
    private static final Pattern BRIDGE_CALL = Pattern.compile("norrebex\\.(\\w+)\\(([^)]*)\\)");

    private StandInServer server;
    private Application app;

    @Before
    public void startTheServer() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = startOnAPhone(app);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void signUpThroughTheServersPageStoresTheTokensAndTheProfile() throws Exception {
        startTheApp();
        AuthActivity auth = fromTheShop(2);
        auth.findViewById(R.id.btnAuth).performClick();
        assertTrue(auth.overlayLayout.isShown());
        Dialog dialog = ShadowDialog.getLatestDialog();

        String page = get(pageUrl(dialog));
        assertTrue(page.contains("Nickname"));
        run(dialog, submit(page, "tel", "09012345678", "password", "secret", "nickname", "Hanako"));
        waitFor(finished(auth));

        assertEquals(Activity.RESULT_OK, shadowOf(auth).getResultCode());
        assertFalse(dialog.isShowing());
        OAuthClient client = new OAuthClient(app);
        assertNotNull(client.getAccessToken());
        assertTrue(client.isLoggedIn());
        assertEquals("Hanako", new UserPropPrefs(app).getUserNickname());
        assertEquals("false", ask(client, "users.isGuest").getString("is_guest"));
    }

    @Test
    public void logInRefusesAWrongPasswordAndAnEmptyFieldThenLetsTheMemberIn() throws Exception {
        // a member signed up on another phone; this phone then starts as a new guest
        startTheApp();
        String tel = "09087654321";
        submit(get(server("/v1/people/regist?oauth_token=" + app.getSharedPreferences("norrebex", 0).getString("request_key", null))),
                "tel", tel, "password", "right", "nickname", "Taro");
        app.getSharedPreferences("norrebex", 0).edit().clear().commit();
        startTheApp();

        AuthActivity auth = fromTheShop(3);
        auth.findViewById(R.id.btnSignin).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        String page = get(pageUrl(dialog));
        assertFalse(page.contains("Nickname"));

        run(dialog, submit(page, "tel", tel, "password", "wrong"));
        assertEquals("The phone number or the password is wrong.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        run(dialog, submit(page, "tel", tel, "password", ""));
        assertEquals("Please enter your phone number and password.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        idle();
        assertTrue(dialog.isShowing());
        assertFalse(auth.isFinishing());
        assertNull(new OAuthClient(app).getAccessToken());

        run(dialog, submit(page, "tel", tel, "password", "right"));
        waitFor(finished(auth));
        assertEquals(Activity.RESULT_OK, shadowOf(auth).getResultCode());
        assertEquals("Taro", new UserPropPrefs(app).getUserNickname());
        assertEquals("false", ask(new OAuthClient(app), "users.isGuest").getString("is_guest"));
    }

    @Test
    public void facebookButtonsEndInTheStandInsCancelWithTheScreenUnchanged() throws Exception {
        startTheApp();
        AuthActivity auth = fromTheShop(2);

        auth.findViewById(R.id.fb_auth).performClick();
        auth.findViewById(R.id.fb_login).performClick();
        idle();

        assertFalse(auth.overlayLayout.isShown());
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(auth.isFinishing());
        assertNull(shadowOf(auth).getNextStartedActivity());
        assertFalse(new OAuthClient(app).isLoggedIn());
    }

    @Test
    public void theAppsStartRegistersAGuestAndRecoversItWhenItsKeyHasExpired() throws Exception {
        OAuthClient client = new OAuthClient(app);
        assertFalse(client.isInitialized());
        startTheApp();
        assertTrue(client.isReady());
        assertFalse(client.isLoggedIn());
        String issuedId = new CheckVersionPrefs(app).getAutoRegistIssuedId();
        assertFalse(issuedId.isEmpty());
        assertEquals("true", ask(client, "users.isGuest").getString("is_guest"));
        String userId = ask(client, "users.getInfo").getString("user_id");

        String expiredKey = client.toParamMap().get("request_key");
        client.setRequestToken(expiredKey, client.toParamMap().get("request_secret"), "0");
        assertFalse(client.isReady());
        startTheApp();

        assertNotEquals(expiredKey, client.toParamMap().get("request_key"));
        assertEquals(issuedId, new CheckVersionPrefs(app).getAutoRegistIssuedId());
        assertEquals(userId, ask(client, "users.getInfo").getString("user_id"));
    }

    @Test
    public void backAnswersTheCallerAsItAskedAndTheLinksOpenTheirScreens() throws Exception {
        startTheApp();
        // NEXT_ACTIVITY -> result (13 when absent or 1, which also opens the coin page)
        int[][] results = { { 0, Activity.RESULT_CANCELED }, { 1, 13 }, { 2, Activity.RESULT_OK }, { 3, Activity.RESULT_OK },
                { 4, Activity.RESULT_OK }, { 5, Activity.RESULT_OK }, { 6, -2 }, { 7, Activity.RESULT_OK }, { -1, 13 } };
        for (int[] result : results) {
            AuthActivity auth = fromTheShop(result[0]);
            auth.onBackPressed();
            assertTrue(auth.isFinishing());
            assertEquals("NEXT_ACTIVITY " + result[0], result[1], shadowOf(auth).getResultCode());
            Intent next = shadowOf(auth).getNextStartedActivity();
            assertEquals(result[0] == 1 ? CoinManageActivity.class.getName() : null, next == null ? null : next.getComponent().getClassName());
        }

        AuthActivity auth = fromTheShop(2);
        auth.findViewById(R.id.registration_help_link).performClick();
        Intent terms = shadowOf(auth).getNextStartedActivity();
        assertEquals(DitaWebViewActivity.class.getName(), terms.getComponent().getClassName());
        assertEquals(app.getString(R.string.server_address) + "/docs/info/terms/", terms.getStringExtra("url"));
        assertEquals(app.getString(R.string.agreement_title), terms.getStringExtra("title"));
        shadowOf(auth).clickMenuItem(1);
        ShadowActivity.IntentForResult settings = shadowOf(auth).getNextStartedActivityForResult();
        assertEquals(UserInfoConfigTopActivity.class.getName(), settings.intent.getComponent().getClassName());
        assertEquals(94, settings.requestCode);
        shadowOf(auth).clickMenuItem(3);
        assertEquals(MainActivity.class.getName(), shadowOf(auth).getNextStartedActivity().getComponent().getClassName());
        assertTrue(auth.isFinishing());
    }

    /** the launcher's splash screen, until the guest it registers (or recovers) is ready */
    private void startTheApp() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();
        waitFor(new Callable<Boolean>() {
            public Boolean call() { return new OAuthClient(app).isReady(); }
        });
    }

    /** the sign-up screen as the shop starts it, once it knows that the user is a guest */
    private AuthActivity fromTheShop(int next) throws Exception {
        Intent intent = new Intent(app, AuthActivity.class).putExtra("contentId", "1001");
        if (next >= 0) {
            intent.putExtra("NEXT_ACTIVITY", next);
        }
        final AuthActivity auth = Robolectric.buildActivity(AuthActivity.class, intent).setup().get();
        waitFor(new Callable<Boolean>() {
            public Boolean call() { return auth.guest; }
        });
        return auth;
    }

    private static Callable<Boolean> finished(final Activity activity) {
        return new Callable<Boolean>() {
            public Boolean call() { return activity.isFinishing(); }
        };
    }

    /** the page the sign-up dialog's web view loaded */
    private static String pageUrl(Dialog dialog) {
        return shadowOf(webView(dialog.getWindow().getDecorView())).getLastLoadedUrl();
    }

    private static WebView webView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** posts the page's form (its hidden fields and these) to the address it posts to; the answer page */
    private String submit(String page, String... fields) throws Exception {
        StringBuilder form = new StringBuilder();
        Matcher hidden = HIDDEN.matcher(page);
        while (hidden.find()) {
            form.append(hidden.group(1)).append('=').append(URLEncoder.encode(hidden.group(2), "UTF-8")).append('&');
        }
        for (int i = 0; i < fields.length; i += 2) {
            form.append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8")).append('&');
        }
        Matcher action = Pattern.compile("<form method=\"post\" action=\"([^\"]+)\">").matcher(page);
        assertTrue(action.find());
        HttpURLConnection post = (HttpURLConnection) new URL(server(action.group(1))).openConnection();
        post.setDoOutput(true);
        post.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        OutputStream out = post.getOutputStream();
        out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        out.close();
        return read(post);
    }

    /** makes the page script's calls to the bridge the dialog's web view was given */
    private static void run(Dialog dialog, String page) throws Exception {
        Object bridge = shadowOf(webView(dialog.getWindow().getDecorView())).getJavascriptInterface("norrebex");
        Matcher call = BRIDGE_CALL.matcher(page);
        while (call.find()) {
            List<String> args = new ArrayList<String>();
            Matcher arg = Pattern.compile("'([^']*)'").matcher(call.group(2));
            while (arg.find()) {
                args.add(arg.group(1));
            }
            for (Method method : bridge.getClass().getMethods()) {
                if (method.getName().equals(call.group(1)) && method.getParameterCount() == args.size()) {
                    method.invoke(bridge, args.toArray());
                }
            }
        }
        idle();
    }

    private String server(String path) {
        return app.getString(R.string.server_address) + path;
    }

    private static String get(String url) throws Exception {
        return read((HttpURLConnection) new URL(url).openConnection());
    }

    private static String read(HttpURLConnection connection) throws Exception {
        assertEquals(200, connection.getResponseCode());
        Scanner in = new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A");
        return in.hasNext() ? in.next() : "";
    }

    /** the server's answer to the app's client for users.isGuest or users.getInfo (of "@me") */
    private static JSONObject ask(OAuthClient client, final String tag) throws Exception {
        final Object[] answer = new Object[1];
        client.setListener(new ApiConfig() {
            @Override public void onComplete(boolean success, String method, Object data) {
                answer[0] = success ? data : "{}";
            }
        });
        if ("users.isGuest".equals(tag)) {
            client.getUserApi().isGuest();
        } else {
            client.getUserApi().getUserInfo("@me");
        }
        waitFor(new Callable<Boolean>() {
            public Boolean call() { return answer[0] != null; }
        });
        return new JSONObject((String) answer[0]);
    }
}
