package apps.android.dita.activity;

import static apps.android.dita.activity.AppStartTest.fromThePage;
import static apps.android.dita.activity.AppStartTest.idle;
import static apps.android.dita.activity.AppStartTest.signUp;
import static apps.android.dita.activity.AppStartTest.startOnAPhone;
import static apps.android.dita.activity.AppStartTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import apps.android.common.util.DecoPaletteXmlUtil;
import apps.android.dita.prefs.WebShopPrefs;

import com.norrebex.oauth.JsBridge;
import com.norrebex.oauth.OAuthClient;
import com.norrebex.oauth.server.StandInServer;
import com.sahsdffsdgjiuweg.ernge93.R;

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
import org.robolectric.shadows.ShadowDialog;

/**
 * The web deco shop (NewDecoShopActivity) as the top screen starts it, with a signed-up user and the
 * stand-in server at R.string.server_address: the shop's zip, its page, and what the page calls through
 * the bridge "norrebex" (as its script does: getAccessToken, buy, shopClose).
 */
@RunWith(RobolectricTestRunner.class)
public class NewDecoShopActivityTest {

    private StandInServer server;
    private Application app;

    @Before
    public void startServerWithASignedUpUser() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = startOnAPhone(app);
        signUp(app);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void theShopsZipIsDownloadedUnpackedAndItsPageOpenedWithTheUsersTokens() throws Exception {
        // the versions the top screen's start-up check left (initialcheck.json)
        WebShopPrefs versions = new WebShopPrefs(app);
        versions.setUseMainVersion(1);
        versions.setUseBranchVersion(1);
        final NewDecoShopActivity shop = open();

        assertTrue(new File(shop.shopDir, "index.html").isFile());
        assertEquals("file://" + shop.shopDir + "index.html?flag=TOP&contents_id=2001", shadowOf(shop.webView).getLastLoadedUrl());
        assertEquals(1, versions.getMainVersion());
        assertEquals(1, versions.getBranchVersion());

        fromThePage(() -> bridge(shop).getAccessToken("list"));
        waitFor(() -> shadowOf(shop.webView).getLastLoadedUrl().startsWith("javascript:webView_AuthCallback('"));
        String call = shadowOf(shop.webView).getLastLoadedUrl();
        JSONObject auth = new JSONObject(call.substring(call.indexOf('{'), call.lastIndexOf('}') + 1));
        assertEquals(new OAuthClient(app).getAccessToken(), auth.getString("access_token"));
        assertEquals("list", auth.getString("action"));
    }

    @Test
    public void aDecoThePageBuysIsDownloadedIntoTheBoxAndThePageTold() throws Exception {
        final NewDecoShopActivity shop = open();

        bridge(shop).buy("2001", "2001", "Sparkle stamps", "0", "", "bought", "0");
        AlertDialog confirm = nextAlert();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AlertDialog done = nextAlert();
        assertEquals(shop.getString(R.string.webshop_download_done), shadowOf(done).getMessage().toString());
        assertTrue(new File(DecoPaletteXmlUtil.DL_DIR, "2001/StampPaletteInfo_2001.xml").isFile());

        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("javascript:bought(\"{\\\"result\\\":true,\\\"contentId\\\":\\\"2001\\\",\\\"shopId\\\":\\\"2001\\\"}\")",
                shadowOf(shop.webView).getLastLoadedUrl());
    }

    @Test
    public void aGuestIsAskedToRegisterAfterADecoAndTheSignUpScreenOpens() throws Exception {
        // the guest the app's start registers (the splash screen), in place of the signed-up user
        new OAuthClient(app).setUserId(null);
        Robolectric.buildActivity(SplashActivity.class).setup();
        waitFor(() -> new OAuthClient(app).isInitialized());
        final NewDecoShopActivity shop = open();
        waitFor(() -> shop.findViewById(R.id.new_deco_shop_auth_menu_layout).isShown());

        bridge(shop).buy("2001", "2001", "Sparkle stamps", "0", "", "bought", "0");
        nextAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> shop.authDialog != null && shop.authDialog.isShowing());
        shop.authDialog.findViewById(R.id.user_auth_register).performClick();

        assertTrue(shadowOf(shop.webView).getLastLoadedUrl().startsWith("javascript:bought("));
        ShadowActivity.IntentForResult signUp = shadowOf(shop).getNextStartedActivityForResult();
        assertEquals(AuthActivity.class.getName(), signUp.intent.getComponent().getClassName());
        assertEquals(5, signUp.intent.getIntExtra("NEXT_ACTIVITY", 0));
        assertEquals(5, signUp.requestCode);
    }

    @Test
    public void aDecoCostingMoreCoinsThanTheUserHasIsRefusedAndTheCoinPageOffered() throws Exception {
        NewDecoShopActivity shop = open();

        bridge(shop).buy("2002", "2002", "Ribbon frames", "100", "", "bought", "0");
        AlertDialog refused = nextAlert();
        assertEquals(shop.getResources().getStringArray(R.array.webshop_errors)[1], shadowOf(refused).getMessage().toString());
        assertFalse(new File(DecoPaletteXmlUtil.DL_DIR, "2002").exists());

        refused.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        ShadowActivity.IntentForResult coins = shadowOf(shop).getNextStartedActivityForResult();
        assertEquals(CoinManageActivity.class.getName(), coins.intent.getComponent().getClassName());
        assertEquals(94, coins.requestCode);
    }

    @Test
    public void thePagesCloseEndsTheShop() throws Exception {
        NewDecoShopActivity shop = open();

        bridge(shop).shopClose();
        assertTrue(shop.isFinishing());
    }

    /** the shop as the top screen starts it (a link to a deco), once its page is shown */
    private NewDecoShopActivity open() throws Exception {
        Intent intent = new Intent(app, NewDecoShopActivity.class).putExtra("FLAG", "TOP").putExtra("CONTENTS_ID", "2001");
        final NewDecoShopActivity shop = Robolectric.buildActivity(NewDecoShopActivity.class, intent).setup().get();
        waitFor(() -> shop.webView.getVisibility() == View.VISIBLE && shadowOf(shop.webView).getLastLoadedUrl() != null);
        return shop;
    }

    private static JsBridge bridge(NewDecoShopActivity shop) {
        return (JsBridge) shadowOf((WebView) shop.findViewById(R.id.decoshop_webview)).getJavascriptInterface("norrebex");
    }

    /** the next alert the shop shows (not a progress dialog) */
    private static AlertDialog nextAlert() throws Exception {
        final Dialog before = ShadowDialog.getLatestDialog();
        waitFor(() -> {
            Dialog latest = ShadowDialog.getLatestDialog();
            return latest != before && latest.isShowing() && latest instanceof AlertDialog && !(latest instanceof ProgressDialog);
        });
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }
}
