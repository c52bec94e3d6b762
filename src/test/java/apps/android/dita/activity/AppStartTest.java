package apps.android.dita.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import apps.android.dita.application.DitaApplication;

import com.norrebex.oauth.ApiConfig;
import com.norrebex.oauth.OAuthClient;
import com.norrebex.oauth.server.StandInServer;
import com.sahsdffsdgjiuweg.ernge93.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

/**
 * The app's start as its host does it, against the stand-in server at R.string.server_address:
 * the Application and the launcher from the manifest, then the top screen.
 * Its first test is the README's start command: it writes target/top-screen.png and prints the texts shown.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    private StandInServer server;
    private Application app;

    @Before
    public void startServerWithASignedUpUser() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = startOnAPhone(app);
        // the notices and the login bonus are a signed-up user's
        signUp(app);
    }

    /** signs a user up at the stand-in as the sign-up screen does: the app's client then holds the user's keys; the user's id */
    static String signUp(Application app) throws Exception {
        final Object[] answer = new Object[1];
        OAuthClient client = new OAuthClient(app);
        client.setListener(new ApiConfig() {
            @Override public void onComplete(boolean success, String tag, Object data) {
                answer[0] = data;
            }
        });
        client.getUserApi().registSnsUser("fb-100", "1", "Hanako");
        waitFor(new Callable<Boolean>() {
            public Boolean call() { return answer[0] != null; }
        });
        JSONObject user = new JSONObject((String) answer[0]);
        client.setRequestToken(user.getString("request_key_strings"), user.getString("request_secret_strings"),
                user.getString("request_token_expire_at"));
        client.setUserId(user.getString("user_id"));
        return user.getString("user_id");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void launcherStartsTheTopScreenWithTheServersAnswers() throws Exception {
        assertTrue(app instanceof DitaApplication);
        final MainActivity main = startFromTheLauncher();

        // notices of the language running (en: one), the candy after the day's login bonus, the server's cover
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "+1".equals(text(main, R.id.candy_bonus)) && main.findViewById(R.id.news_count).isShown()
                        && cover(main).getWidth() == 360;
            }
        });
        assertEquals("1", text(main, R.id.news_count));
        assertEquals("1", text(main, R.id.candy_count));
        assertEquals(300, cover(main).getHeight());

        View screen = main.getWindow().getDecorView();
        Bitmap png = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(png));
        FileOutputStream out = new FileOutputStream(new File("target", "top-screen.png"));
        png.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        List<String> texts = new ArrayList<String>();
        shownTexts(screen, texts);
        System.out.println("top screen (target/top-screen.png) shows: " + texts);
    }

    @Test
    public void topScreenButtonsStartWhatTheyName() throws Exception {
        MainActivity main = startFromTheLauncher();

        find(main, R.string.top_start).performClick();
        pickItem(main, "startDialog", 0);
        ShadowActivity.IntentForResult camera = nextForResult(main);
        assertEquals(CameraActivity.class.getName(), camera.intent.getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), camera.intent.getStringExtra("ORIGIN_ACTIVITYNAME"));

        main = startFromTheLauncher();
        find(main, R.string.top_start).performClick();
        pickItem(main, "startDialog", 1);
        pickItem(main, "albumDialog", 1);
        ShadowActivity.IntentForResult album = nextForResult(main);
        assertEquals(Intent.ACTION_PICK, album.intent.getAction());
        assertEquals("image/*", album.intent.getType());
        assertEquals(98, album.requestCode);

        main = startFromTheLauncher();
        main.findViewById(R.id.top_btn_footer_setting).performClick();
        assertTrue(next(main, SettingActivity.class).getBooleanExtra("ShowResolutionFlg", false));
        main.findViewById(R.id.top_btn_footer_news).performClick();
        next(main, NewsWebViewActivity.class);
        find(main, R.string.top_footer_widget).performClick();
        next(main, WidgetTutorialActivity.class);

        main.findViewById(R.id.candy_footer_layout).performClick();
        Dialog candy = ShadowDialog.getLatestDialog();
        candy.findViewById(R.id.shop_custom_dlg_btn).performClick();
        Intent shop = next(main, DecoShopActivity.class);
        assertEquals("category", shop.getStringExtra("SHOP_ACTION"));
        assertEquals("candy", shop.getStringExtra("PARAM"));
    }

    @Test
    public void albumPhotoThatCannotBeReadShowsTheTopScreenAgain() throws Exception {
        MainActivity main = startFromTheLauncher();
        find(main, R.string.top_start).performClick();
        pickItem(main, "startDialog", 1);
        pickItem(main, "albumDialog", 1);
        ShadowActivity.IntentForResult album = nextForResult(main);
        assertNull(main.findViewById(R.id.top_bg));

        Uri gone = Uri.fromFile(new File(main.getCacheDir(), "gone.png"));
        shadowOf(main).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(gone));
        assertNotNull(main.findViewById(R.id.top_bg));
    }

    @Test
    public void backAsksBeforeEndingTheApp() throws Exception {
        MainActivity main = startFromTheLauncher();

        main.onBackPressed();
        idle();
        DialogFragment confirm = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("finishDialog");
        assertNotNull(confirm);
        AlertDialog dialog = (AlertDialog) confirm.getDialog();
        assertEquals(main.getString(R.string.finish_app), shadowOf(dialog).getMessage().toString());
        assertTrue(!main.isFinishing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(main.isFinishing());
    }

    /** a phone with its storage mounted and room on it, and the stand-in server at the setting */
    static StandInServer startOnAPhone(Application app) throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1 << 20, 1 << 19, 1 << 19);
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1 << 20, 1 << 19, 1 << 19);
        return StandInServer.start(app.getString(R.string.server_address));
    }

    /** the launcher activity of the manifest, then the activity it starts */
    static MainActivity startFromTheLauncher() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launcher, 0);
        assertEquals(1, found.size());
        return throughTheSplash(Class.forName(found.get(0).activityInfo.name).asSubclass(Activity.class), launcher);
    }

    /** the splash screen started with this intent, then the top screen it starts */
    static MainActivity throughTheSplash(Class<? extends Activity> splashClass, Intent intent) {
        Activity splash = Robolectric.buildActivity(splashClass, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        Intent started = shadowOf(splash).getNextStartedActivity();
        assertTrue(splash.isFinishing());
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, started).setup().get();
    }

    private static Intent next(Activity activity, Class<?> expected) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static ShadowActivity.IntentForResult nextForResult(Activity activity) {
        shadowOf(activity).getNextStartedActivity();
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    /** the image the top screen shows as its cover */
    private static Bitmap cover(Activity activity) {
        return ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.top_image)).getDrawable()).getBitmap();
    }

    static void pickItem(MainActivity main, String tag, int item) {
        idle();
        DialogFragment select = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag(tag);
        shadowOf((AlertDialog) select.getDialog()).clickOnItem(item);
        idle();
    }

    static View find(Activity activity, int textId) {
        List<View> views = new ArrayList<View>();
        activity.getWindow().getDecorView().findViewsWithText((ArrayList<View>) views, activity.getString(textId), View.FIND_VIEWS_WITH_TEXT);
        return views.get(0);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void shownTexts(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                shownTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** runs the main looper until the server's answers have arrived */
    static void waitFor(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!done.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
            idle();
        }
    }

    /** a call of the page's script to the bridge, on a thread of its own as the WebView makes it */
    static <T> T fromThePage(Callable<T> call) throws Exception {
        final FutureTask<T> task = new FutureTask<T>(call);
        new Thread(task).start();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return task.isDone();
            }
        });
        return task.get();
    }
}
