package apps.android.dita.activity;

import static apps.android.dita.activity.AppStartTest.signUp;
import static apps.android.dita.activity.AppStartTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import apps.android.common.util.DecoPaletteXmlUtil;
import apps.android.common.util.LocalFileUtil;
import apps.android.dita.json2.PointJsonUtil;
import apps.android.dita.model.shop.CategoryItem;
import apps.android.dita.model.shop.ContentItem;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.norrebex.oauth.OAuthClient;
import com.norrebex.oauth.server.StandInServer;
import com.sahsdffsdgjiuweg.ernge93.R;

import java.io.File;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * The native deco shop as the top screen's candy button opens it (the candy category), for a user signed
 * up at the stand-in server, who has the day's candy of the login bonus and no coins.
 */
@RunWith(RobolectricTestRunner.class)
public class DecoShopActivityTest {

    private StandInServer server;
    private Application app;

    @Before
    public void startServerWithASignedUpUser() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = AppStartTest.startOnAPhone(app);
        signUp(app);
        // a phone without downloaded decos (the folder's path is fixed when the class loads)
        LocalFileUtil.deleteRecursively(new File(DecoPaletteXmlUtil.DL_DIR));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void listsTheServersDecosByCategory() throws Exception {
        DecoShopActivity shop = openFromTheTopScreen();
        assertEquals(Arrays.asList(null, "Ribbons"), rows(shop, R.id.shop_category_child_list));

        shop.findViewById(R.id.shop_tab_category).performClick();
        waitFor(() -> rows(shop, R.id.shop_category_list).size() == 3);
        assertEquals(Arrays.asList("Free", "Coin", "Candy"), rows(shop, R.id.shop_category_list));
        // each category's image is read where the shop downloaded it
        ListView categories = ((PullToRefreshListView) shop.findViewById(R.id.shop_category_list)).getRefreshableView();
        assertTrue(new File(((CategoryItem) categories.getItemAtPosition(0)).getImageUrl()).isFile());
        pick(shop, R.id.shop_category_list, "Free");
        waitFor(() -> rows(shop, R.id.shop_category_child_list).equals(Arrays.asList("Hearts")));
    }

    @Test
    public void aFreeDecoGoesIntoThePaletteThatMyBoxLists() throws Exception {
        DecoShopActivity shop = openFromTheTopScreen();
        detail(shop, "Free", "Hearts");
        buy(shop, "Download Hearts?");

        assertTrue(new File(DecoPaletteXmlUtil.DL_DIR + ".3001/StampPaletteInfo_3001.xml").isFile());
        assertEquals(shop.getString(R.string.btn_downloaded), text(shop, R.id.detail_buy_text));
        DLBoxManageActivity myBox = Robolectric.buildActivity(DLBoxManageActivity.class).setup().get();
        assertEquals("ON", ((TextView) myBox.findViewById(0).findViewById(R.id.dlbox_text)).getText().toString());
        assertNull(myBox.findViewById(1));
    }

    @Test
    public void aCoinDecoWithTooFewCoinsIsRefused() throws Exception {
        DecoShopActivity shop = openFromTheTopScreen();
        detail(shop, "Coin", "Stars");
        waitFor(() -> shop.findViewById(R.id.detail_price_btn) != null);
        shop.findViewById(R.id.detail_price_btn).performClick();

        waitFor(() -> shown(ShadowDialog.getLatestDialog()));
        assertEquals(shop.getString(R.string.shop_too_few_coins), message(ShadowDialog.getLatestDialog()));
        assertFalse(new File(DecoPaletteXmlUtil.DL_DIR + ".3002").exists());
        assertEquals("0", balance().getPoint(answer()));

        // "Buy coins": the coin packs of the server at the app store's prices
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> coinPacks(shop).size() == 3);
        assertEquals(Arrays.asList("100coin ¥120", "300coin ¥360", "1000coin ¥1,100"), coinPacks(shop));
    }

    @Test
    public void aCandyDecoIsBoughtWithTheUsersCandy() throws Exception {
        DecoShopActivity shop = openFromTheTopScreen();
        assertEquals(shop.getString(R.string.shop_candy, "1"), text(shop, R.id.shop_candy_count));
        pick(shop, R.id.shop_category_child_list, "Ribbons");
        buy(shop, "Get Ribbons for 1 candy?");

        assertEquals("0", balance().getCandy(answer()));
        assertTrue(new File(DecoPaletteXmlUtil.DL_DIR + ".3003").isDirectory());
        waitFor(() -> shop.getString(R.string.shop_candy, "0").equals(text(shop, R.id.shop_candy_count)));
    }

    @Test
    public void withoutTheUsersKeysABuyAsksToSignUpFirst() throws Exception {
        DecoShopActivity shop = openFromTheTopScreen();
        OAuthClient client = new OAuthClient(app);
        client.setRequestToken(null, null, null);
        client.clearAccessToken();
        pick(shop, R.id.shop_category_child_list, "Ribbons");
        waitFor(() -> shop.findViewById(R.id.detail_price_btn) != null);
        shop.findViewById(R.id.detail_price_btn).performClick();

        waitFor(() -> ShadowDialog.getLatestDialog() instanceof UserAuthDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.user_auth_register).performClick();
        ShadowActivity.IntentForResult signUp = shadowOf(shop).getNextStartedActivityForResult();
        assertEquals(AuthActivity.class.getName(), signUp.intent.getComponent().getClassName());
        assertEquals(2, signUp.intent.getIntExtra("NEXT_ACTIVITY", -1));
        assertEquals(2, signUp.requestCode);
    }

    /** the top screen (after its login bonus), its candy button and the shop it opens, once the category is listed */
    private DecoShopActivity openFromTheTopScreen() throws Exception {
        final MainActivity main = AppStartTest.throughTheSplash(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        waitFor(() -> "+1".equals(text(main, R.id.candy_bonus)));
        main.findViewById(R.id.candy_footer_layout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.shop_custom_dlg_btn).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        while (!DecoShopActivity.class.getName().equals(started.getComponent().getClassName())) {
            started = shadowOf(main).getNextStartedActivity();
        }
        final DecoShopActivity shop = Robolectric.buildActivity(DecoShopActivity.class, started).setup().get();
        waitFor(() -> rows(shop, R.id.shop_category_child_list).size() == 2 && text(shop, R.id.shop_candy_count).length() > 0);
        return shop;
    }

    /** the categories tab, a category, then a deco of it */
    private static void detail(final DecoShopActivity shop, String category, String deco) throws Exception {
        shop.findViewById(R.id.shop_tab_category).performClick();
        waitFor(() -> rows(shop, R.id.shop_category_list).size() == 3);
        pick(shop, R.id.shop_category_list, category);
        waitFor(() -> rows(shop, R.id.shop_category_child_list).contains(deco));
        pick(shop, R.id.shop_category_child_list, deco);
    }

    /** the detail's price button, the confirmation (its message), then the download until the deco is in the palette */
    private static void buy(final DecoShopActivity shop, String confirmation) throws Exception {
        waitFor(() -> shop.findViewById(R.id.detail_price_btn) != null);
        shop.findViewById(R.id.detail_price_btn).performClick();
        waitFor(() -> shown(ShadowDialog.getLatestDialog()));
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(confirmation, message(confirm));
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != confirm && shown(ShadowDialog.getLatestDialog()));
        assertEquals(shop.getString(R.string.shop_download_done), message(ShadowDialog.getLatestDialog()));
    }

    /** the titles of a shop list (null for a category's header row) */
    private static List<String> rows(DecoShopActivity shop, int listId) {
        List<String> rows = new ArrayList<String>();
        PullToRefreshListView list = (PullToRefreshListView) shop.findViewById(listId);
        for (int i = 0; list != null && i < list.getRefreshableView().getCount(); i++) {
            Object item = list.getRefreshableView().getItemAtPosition(i);
            rows.add(item instanceof CategoryItem ? ((CategoryItem) item).getLabel() : ((ContentItem) item).getTitle());
        }
        return rows;
    }

    private static List<String> coinPacks(DecoShopActivity shop) {
        List<String> packs = new ArrayList<String>();
        ViewGroup list = (ViewGroup) shop.findViewById(R.id.shop_coin_list);
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            packs.add(((TextView) list.getChildAt(i)).getText().toString());
        }
        return packs;
    }

    private static void pick(DecoShopActivity shop, int listId, String title) {
        ListView list = ((PullToRefreshListView) shop.findViewById(listId)).getRefreshableView();
        int row = rows(shop, listId).indexOf(title);
        assertTrue(list.performItemClick(null, row, row));
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** a message dialog (not a progress) on the screen */
    private static boolean shown(Dialog dialog) {
        return dialog instanceof AlertDialog && !(dialog instanceof ProgressDialog) && dialog.isShowing();
    }

    private static String message(Dialog dialog) {
        return shadowOf((AlertDialog) dialog).getMessage().toString();
    }

    private static PointJsonUtil balance() {
        return new PointJsonUtil();
    }

    /** the user's balances at the server, as the app reads them */
    private String answer() {
        return (String) new OAuthClient(app).sendRequestSync("/v1/point/info/@me/point", new Bundle(), null, "POST", false, true, null)
                .get("response");
    }
}
