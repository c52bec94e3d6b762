package apps.android.dita.activity;

import static apps.android.dita.activity.AppStartTest.idle;
import static apps.android.dita.activity.AppStartTest.startFromTheLauncher;
import static apps.android.dita.activity.AppStartTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import apps.android.dita.prefs.DecoCountPrefs;
import apps.android.dita.prefs.ExternalCampaignPrefs;
import apps.android.dita.prefs.TmpFilePathPrefs;
import apps.android.dita.prefs.UserBasicPrefs;

import com.norrebex.oauth.OAuthClient;
import com.norrebex.oauth.server.StandInServer;
import com.sahsdffsdgjiuweg.ernge93.R;

import java.io.File;
import java.io.FileOutputStream;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The share screen (InputSendTextActivity), opened by the top screen when the editor ends with its save (result 14),
 * with the stand-in server at the setting.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InputSendTextActivityTest {

    private StandInServer server;
    private Application app;
    private MainActivity main;
    private String savedPath;

    @Before
    public void startServer() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = AppStartTest.startOnAPhone(app);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void savedPhotoGoesToAnInstalledAppElseItsStoreLinkOpens() throws Exception {
        ComponentName line = new ComponentName("jp.naver.line.android", "jp.naver.line.android.activity.SendActivity");
        PackageInfo info = new PackageInfo();
        info.packageName = line.getPackageName();
        shadowOf(app.getPackageManager()).installPackage(info);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("image/*");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(line);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(line, filter);
        InputSendTextActivity share = shareScreen();

        // the saved photo, LINE in its colour, Twitter (not installed) greyed
        waitFor(() -> ((ImageView) share.findViewById(R.id.saved_image)).getDrawable() != null);
        Bitmap shown = ((BitmapDrawable) ((ImageView) share.findViewById(R.id.saved_image)).getDrawable()).getBitmap();
        assertEquals(Color.GREEN, shown.getPixel(10, 10));
        assertEquals(Color.parseColor("#36C400"), ((TextView) share.findViewById(R.id.LineText)).getCurrentTextColor());
        assertEquals(Color.parseColor("#C1C1C1"), ((TextView) share.findViewById(R.id.TwitterText)).getCurrentTextColor());

        share.findViewById(R.id.LineLayout).performClick();
        Intent send = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(line, send.getComponent());
        assertEquals(Uri.fromFile(new File(savedPath)), send.getParcelableExtra(Intent.EXTRA_STREAM));

        share.findViewById(R.id.TwitterLayout).performClick();
        Intent store = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.twitter.android&referrer=dita", store.getDataString());
    }

    @Test
    public void reviewBonusIsGivenOnceByTheServer() throws Exception {
        AppStartTest.signUp(app);
        // four pictures saved before this one: the fifth share screen asks for a review
        new DecoCountPrefs(app).setCount(4);
        InputSendTextActivity share = shareScreen();
        waitFor(() -> "+1".equals(((TextView) main.findViewById(R.id.candy_bonus)).getText().toString()));
        int before = candy();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt instanceof ReviewDialog && prompt.isShowing());

        prompt.findViewById(R.id.review_dialog_review).performClick();
        ShadowActivity.IntentForResult market = shadowOf(share).getNextStartedActivityForResult();
        assertEquals(107, market.requestCode);
        assertEquals("market://details?id=" + app.getPackageName(), market.intent.getDataString());
        shadowOf(share).receiveResult(market.intent, 0, null);
        waitFor(() -> ShadowDialog.getLatestDialog() != prompt && ShadowDialog.getLatestDialog() instanceof ReviewDialog);
        Dialog present = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.review_dialog_candy2, 3),
                ((TextView) present.findViewById(R.id.review_dialog_present_candy)).getText().toString());
        assertEquals(before + 3, candy());
        present.findViewById(R.id.review_dialog_present_ok).performClick();
        assertFalse(present.isShowing());
        assertEquals(-1, new DecoCountPrefs(app).getCount());

        // asked again (the app's data cleared): the server has given it already
        new DecoCountPrefs(app).setCount(4);
        InputSendTextActivity again = shareScreen();
        ShadowDialog.getLatestDialog().findViewById(R.id.review_dialog_review).performClick();
        shadowOf(again).receiveResult(shadowOf(again).getNextStartedActivityForResult().intent, 0, null);
        waitFor(() -> app.getString(R.string.review_toast_reviewd).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before + 3, candy());
    }

    @Test
    public void backOffersToEditAgainAndTheEditorOpensOnThePhoto() throws Exception {
        InputSendTextActivity share = shareScreen();
        // the usage log, under the phone's guest user
        waitFor(() -> server.useLogs.size() == 1);
        assertFalse("".equals(new UserBasicPrefs(app).getLogUserId()));
        assertEquals(new UserBasicPrefs(app).getLogUserId(), server.useLogs.get(0).get("user_id"));

        share.onBackPressed();
        AlertDialog back = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.backtoone), shadowOf(back).getItems()[0].toString());
        assertEquals(app.getString(R.string.no_change), shadowOf(back).getItems()[1].toString());
        shadowOf(back).clickOnItem(0);
        assertTrue(share.isFinishing());
        assertEquals(12, shadowOf(share).getResultCode());

        shadowOf(main).receiveResult(share.getIntent(), 12, null);
        ShadowActivity.IntentForResult editor = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(DecoController.class.getName(), editor.intent.getComponent().getClassName());
        assertEquals(103, editor.requestCode);
    }

    @Test
    @Config(qualifiers = "ja")
    public void campaignBannerOfTheStartUpCheckOpensTheRewardPage() throws Exception {
        InputSendTextActivity share = shareScreen();
        ViewGroup banners = (ViewGroup) share.findViewById(R.id.exCampaign_parent);
        assertEquals(1, banners.getChildCount());
        assertEquals("Candy for trying an app", ((TextView) banners.findViewById(R.id.campaign_title)).getText().toString());

        banners.findViewById(R.id.ad_linear).performClick();
        Intent reward = shadowOf(share).getNextStartedActivity();
        assertEquals(RewardWebViewActivity.class.getName(), reward.getComponent().getClassName());
        assertEquals("reward_candy", reward.getStringExtra("REWARD_PARAM"));
    }

    /**
     * The top screen after its start-up calls (the campaign banners downloaded), the editor's save as it leaves it
     * (the JPEG, the picture as tmpPhoto/orgBitmap.png), then the screen the top screen opens on the editor's result 14.
     */
    private InputSendTextActivity shareScreen() throws Exception {
        if (main == null) {
            main = startFromTheLauncher();
            waitFor(() -> new ExternalCampaignPrefs(app).isPrepareFlag());
        }
        Bitmap picture = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.GREEN);
        savedPath = SaveBitmapTask.newGalleryPath(app);
        picture.compress(Bitmap.CompressFormat.JPEG, 90, new FileOutputStream(savedPath));
        new TmpFilePathPrefs(app).setDecoFilePath(savedPath);
        File org = new File(Environment.getDataDirectory(), "data/" + app.getPackageName() + "/tmpPhoto/orgBitmap.png");
        org.getParentFile().mkdirs();
        picture.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(org));

        Intent editor = new Intent(app, DecoController.class);
        main.startActivityForResult(editor, 103);
        shadowOf(main).receiveResult(editor, 14, null);
        ShadowActivity.IntentForResult share = shadowOf(main).getNextStartedActivityForResult();
        while (share.requestCode != 103 || !InputSendTextActivity.class.getName().equals(share.intent.getComponent().getClassName())) {
            share = shadowOf(main).getNextStartedActivityForResult();
        }
        InputSendTextActivity activity = Robolectric.buildActivity(InputSendTextActivity.class, share.intent).setup().get();
        idle();
        return activity;
    }

    /** the user's candy at the server, as the app reads it */
    private int candy() throws Exception {
        Object answer = new OAuthClient(app).sendRequestSync("/v1/point/info/@me/point", new Bundle(), null, "POST", false, true, null)
                .get("response");
        return Integer.parseInt(new JSONObject((String) answer).getString("candy"));
    }
}
