package apps.android.dita.activity;

import static apps.android.dita.activity.AppStartTest.signUp;
import static apps.android.dita.activity.AppStartTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.ListView;

import apps.android.dita.json2.PointJsonUtil;

import com.android.vending.billing.InAppBillingService;
import com.norrebex.oauth.OAuthClient;
import com.norrebex.oauth.server.StandInServer;
import com.sahsdffsdgjiuweg.ernge93.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The coin page (CoinManageActivity) as the shop's "buy coins" button opens it, with a signed-up user,
 * the stand-in server at R.string.server_address and the stand-in app store, whose purchases end unpaid
 * unless the test pays one.
 */
@RunWith(RobolectricTestRunner.class)
public class CoinManageActivityTest {

    private StandInServer server;
    private Application app;

    @Before
    public void startServerWithASignedUpUser() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = StandInServer.start(app.getString(R.string.server_address));
        signUp(app);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void listsTheServersCoinsAtTheStoresPricesAndACancelledPurchaseAddsNothing() throws Exception {
        final CoinManageActivity page = open().get();
        assertEquals(Arrays.asList("100 coins: ¥120", "300 coins: ¥360", "1000 coins: ¥1,100"), rows(page));

        buy(page, 0);
        waitFor(() -> page.dialog == null);
        assertNull(ShadowToast.getLatestToast());
        assertEquals("0", balance());
    }

    @Test
    public void aPaidPurchaseIsVerifiedByTheServerAndAddsItsCoins() throws Exception {
        final CoinManageActivity page = open().get();
        InAppBillingService.payNextPurchase();

        buy(page, 1);
        waitFor(() -> page.dialog == null && ShadowToast.getLatestToast() != null);
        assertEquals(page.getString(R.string.coin_purchase_done), ShadowToast.getTextOfLatestToast());
        assertEquals("300", balance());
    }

    @Test
    public void aPurchaseLeftUnconsumedIsSentAgainOnTheNextVisitAndCountedOnce() throws Exception {
        ActivityController<CoinManageActivity> first = open();
        InAppBillingService.payNextPurchase();
        buy(first.get(), 0);
        // the page closes once the store has sold the coins: the receipt is on its way, nothing is consumed
        long end = System.currentTimeMillis() + 15000;
        while (first.get().pendingPurchase == null) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).runOneTask();
            Thread.sleep(5);
        }
        first.pause().stop().destroy();
        waitFor(() -> "100".equals(balance()));
        assertEquals(1, InAppBillingService.getPurchases(app.getPackageName()).size());

        // the next visit sends the receipt again: the server refuses it as registered, the store consumes it
        final CoinManageActivity again = open().get();
        waitFor(() -> again.dialog == null && InAppBillingService.getPurchases(app.getPackageName()).isEmpty());
        assertEquals("100", balance());
    }

    @Test
    public void withoutTheServerThePageSaysTheListCouldNotBeLoaded() throws Exception {
        server.stop();
        CoinManageActivity page = Robolectric.buildActivity(CoinManageActivity.class, fromTheShop()).setup().get();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && !(ShadowDialog.getLatestDialog() instanceof ProgressDialog));
        assertEquals(page.getString(R.string.coin_list_error),
                shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
        assertEquals(0, ((ListView) page.findViewById(R.id.coin_list)).getCount());
        server = StandInServer.start(app.getString(R.string.server_address));
    }

    /** the intent the shop's "buy coins" button sends (NewDecoShopActivity, request 94) */
    private Intent fromTheShop() {
        ActivityController<NewDecoShopActivity> controller = Robolectric.buildActivity(NewDecoShopActivity.class).setup();
        NewDecoShopActivity shop = controller.get();
        new NewDecoShopActivity$14(shop).onClick(null, DialogInterface.BUTTON_POSITIVE);
        ShadowActivity.IntentForResult started = shadowOf(shop).getNextStartedActivityForResult();
        assertEquals(94, started.requestCode);
        // the shop's own answers (its page's download) stay out of the coin page's dialogs
        controller.pause().stop().destroy();
        return started.intent;
    }

    /** the coin page from the shop, once its list is shown */
    private ActivityController<CoinManageActivity> open() throws Exception {
        final ActivityController<CoinManageActivity> page = Robolectric.buildActivity(CoinManageActivity.class, fromTheShop()).setup();
        waitFor(() -> page.get().dialog == null && rows(page.get()).size() == 3);
        return page;
    }

    private static List<String> rows(CoinManageActivity page) {
        ListView list = (ListView) page.findViewById(R.id.coin_list);
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < list.getCount(); i++) {
            rows.add((String) list.getItemAtPosition(i));
        }
        return rows;
    }

    private static void buy(CoinManageActivity page, int row) {
        ListView list = (ListView) page.findViewById(R.id.coin_list);
        assertTrue(list.performItemClick(null, row, row));
    }

    /** the user's coins at the server, as the app reads them */
    private String balance() {
        Object answer = new OAuthClient(app).sendRequestSync("/v1/point/info/@me/point", new Bundle(), null, "POST", false, true, null)
                .get("response");
        return new PointJsonUtil().getPoint((String) answer);
    }
}
