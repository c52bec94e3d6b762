package apps.android.dita.activity;

import static apps.android.dita.activity.AppStartTest.idle;
import static apps.android.dita.activity.AppStartTest.signUp;
import static apps.android.dita.activity.AppStartTest.startOnAPhone;
import static apps.android.dita.activity.AppStartTest.waitFor;
import static apps.android.dita.activity.SettingsTest.read;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.norrebex.oauth.JsBridge;
import com.norrebex.oauth.server.StandInServer;
import com.sahsdffsdgjiuweg.ernge93.R;
import com.tapjoy.TapjoyConnect;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The reward pages, started as the app starts them, with a signed-up user and the stand-in server at
 * R.string.server_address: the free-coin ("nyan") page of the Japanese shop.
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
}
