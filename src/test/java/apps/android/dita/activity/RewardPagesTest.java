package apps.android.dita.activity;

import static apps.android.dita.activity.AppStartTest.fromThePage;
import static apps.android.dita.activity.AppStartTest.idle;
import static apps.android.dita.activity.AppStartTest.nextForResult;
import static apps.android.dita.activity.AppStartTest.startFromTheLauncher;
import static apps.android.dita.activity.AppStartTest.signUp;
import static apps.android.dita.activity.AppStartTest.startOnAPhone;
import static apps.android.dita.activity.AppStartTest.waitFor;
import static apps.android.dita.activity.SettingsTest.read;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import apps.android.common.util.DecoPaletteXmlUtil;
import apps.android.dita.prefs.CheckVersionPrefs;

import com.norrebex.oauth.JsBridge;
import com.norrebex.oauth.OAuthClient;
import com.norrebex.oauth.server.StandInServer;
import com.sahsdffsdgjiuweg.ernge93.R;
import com.tapjoy.TapjoyConnect;

import java.io.File;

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
import org.robolectric.shadows.ShadowToast;

/**
 * The reward pages, started as the app starts them, with a signed-up user and the stand-in server at
 * R.string.server_address: the campaign's reward page of the top screen's feature icon, and the
 * free-coin ("nyan") page of the Japanese shop.
 */
@RunWith(RobolectricTestRunner.class)
public class RewardPagesTest {

    private StandInServer server;
    private Application app;
    private String userId;

    @Before
    public void startServerWithASignedUpUser() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = startOnAPhone(app);
        userId = signUp(app);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void topScreensFeatureIconOpensTheCampaignsRewardPageWithTheUsersTokens() throws Exception {
        // the top screen shows the feature icon of the start-up check it kept at the start before
        startFromTheLauncher();
        waitFor(() -> new CheckVersionPrefs(app).getInitialCheckData().contains("top_feature"));
        MainActivity main = startFromTheLauncher();
        final View icon = main.findViewById(R.id.icon_btn_homee);
        waitFor(() -> shadowOf(icon).getOnClickListener() instanceof MainActivityClosure24);
        icon.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(RewardWebViewActivity.class.getName(), intent.getComponent().getClassName());

        WebView page = (WebView) Robolectric.buildActivity(RewardWebViewActivity.class, intent).setup().get().findViewById(R.id.web_view);
        String url = shadowOf(page).getLastLoadedUrl();
        assertEquals(app.getString(R.string.server_address) + "/reward/android/?lang=en&param=spring", url);
        String html = read(url);
        assertTrue(html, html.contains("\"title\":\"Spring stamps\"") && html.contains("norrebex.buy("));

        JsBridge bridge = (JsBridge) shadowOf(page).getJavascriptInterface("norrebex");
        fromThePage(() -> bridge.getAccessToken("reward"));
        waitFor(() -> shadowOf(page).getLastLoadedUrl().startsWith("javascript:webView_AuthCallback("));
        String call = shadowOf(page).getLastLoadedUrl();
        JSONObject auth = new JSONObject(call.substring(call.indexOf('\'') + 1, call.lastIndexOf('\'')));
        OAuthClient client = new OAuthClient(app);
        assertEquals(client.getAccessToken(), auth.getString("access_token"));
        assertEquals(client.getAccessSecret(), auth.getString("access_secret"));
        assertFalse(auth.getString("access_token").isEmpty());
        assertEquals("reward", auth.getString("action"));

        // a page of another site, that the page's link opens in the same WebView, gets no tokens
        page.loadUrl("http://example.org/");
        assertFalse(fromThePage(() -> bridge.getAccessToken("reward")));
        assertEquals("", fromThePage(bridge::webviewCallTokens));
    }

    @Test
    public void aRewardIsClaimedAfterSignInAddsItsDecoAndCoinsAndIsRefusedTheSecondTime() throws Exception {
        final RewardWebViewActivity reward = Robolectric.buildActivity(RewardWebViewActivity.class,
                new Intent(app, RewardWebViewActivity.class).putExtra("REWARD_PARAM", "spring")).setup().get();
        final WebView page = (WebView) reward.findViewById(R.id.web_view);
        waitFor(() -> reward.findViewById(R.id.coin_layout).isShown());
        assertEquals("0", ((TextView) reward.findViewById(R.id.coin_balance)).getText().toString());
        JsBridge bridge = (JsBridge) shadowOf(page).getJavascriptInterface("norrebex");

        // a user who is not a member signs up first, then the claim goes on
        bridge.buy("1001", "1001", "Spring stamps", "0", "", "rewardResult", "0");
        idle();
        ShadowActivity.IntentForResult signIn = nextForResult(reward);
        assertEquals(AuthActivity.class.getName(), signIn.intent.getComponent().getClassName());
        assertEquals(2, signIn.requestCode);
        assertEquals(2, signIn.intent.getIntExtra("NEXT_ACTIVITY", -1));
        assertEquals("1001", signIn.intent.getStringExtra("contentId"));
        new OAuthClient(app).setRegisterLevel("1");
        shadowOf(reward).receiveResult(signIn.intent, Activity.RESULT_OK, null);

        AlertDialog confirm = dialogSaying(app.getString(R.string.reward_confirm_point, 10));
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AlertDialog done = dialogSaying(app.getString(R.string.reward_done));
        assertTrue(new File(DecoPaletteXmlUtil.DL_DIR, "stamp_1001.png").isFile());
        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("javascript:rewardResult('{\"result\":true,\"contentId\":\"1001\",\"shopId\":\"1001\"}')",
                shadowOf(page).getLastLoadedUrl());
        bridge.updateCoin("showCoin");
        waitFor(() -> "javascript:showCoin('10')".equals(shadowOf(page).getLastLoadedUrl()));

        bridge.buy("1001", "1001", "Spring stamps", "0", "", "rewardResult", "0");
        dialogSaying(app.getString(R.string.reward_received));
        bridge.updateCoin("showCoin");
        waitFor(() -> "javascript:showCoin('10')".equals(shadowOf(page).getLastLoadedUrl()));
        assertEquals("10", ((TextView) reward.findViewById(R.id.coin_balance)).getText().toString());
    }

    @Test
    public void freeCoinPageIsTheUsersAndItsOfferWallShowsNothing() throws Exception {
        // the shop's free-coin button
        final NyanRewardWebViewActivity nyan = Robolectric.buildActivity(NyanRewardWebViewActivity.class,
                new Intent(app, NyanRewardWebViewActivity.class)).setup().get();
        final WebView page = (WebView) nyan.findViewById(R.id.web_view);
        waitFor(() -> shadowOf(page).getLastLoadedUrl() != null && nyan.findViewById(R.id.coin_layout).isShown());
        String url = shadowOf(page).getLastLoadedUrl();
        assertEquals(app.getString(R.string.server_address) + "/reward/nyan/?uid=" + userId, url);
        assertTrue(read(url).contains("norrebex.rewardCallOpenCoinMall("));
        assertEquals("0", ((TextView) nyan.findViewById(R.id.coin_balance)).getText().toString());

        // what the page's script calls on the bridge
        JsBridge bridge = (JsBridge) shadowOf(page).getJavascriptInterface("norrebex");
        bridge.updateCoin("showCoin");
        waitFor(() -> "javascript:showCoin('0')".equals(shadowOf(page).getLastLoadedUrl()));

        final TapjoyConnect before = TapjoyConnect.getTapjoyConnectInstance();
        bridge.rewardCallOpenCoinMall("offers");
        waitFor(() -> TapjoyConnect.getTapjoyConnectInstance() != before);
        idle();
        assertEquals(userId, nyan.tracker.getUid());
        assertNull(shadowOf(nyan).getNextStartedActivity());
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(ShadowToast.getLatestToast());
        assertFalse(nyan.isFinishing());
    }

    /** waits for the alert dialog showing this message */
    private static AlertDialog dialogSaying(final String message) throws Exception {
        waitFor(() -> {
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            return dialog != null && dialog.isShowing() && message.equals(String.valueOf(shadowOf(dialog).getMessage()));
        });
        return ShadowAlertDialog.getLatestAlertDialog();
    }
}
