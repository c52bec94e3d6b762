package apps.android.dita.activity;

import static apps.android.dita.activity.AppStartTest.idle;
import static apps.android.dita.activity.AppStartTest.startOnAPhone;
import static apps.android.dita.activity.AppStartTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import apps.android.common.util.DecoPaletteXmlUtil;
import apps.android.dita.prefs.CheckVersionPrefs;
import apps.android.dita.prefs.UserBasicPrefs;

import com.norrebex.oauth.ApiConfig;
import com.norrebex.oauth.JsBridge;
import com.norrebex.oauth.OAuthClient;
import com.norrebex.oauth.server.StandInServer;
import com.sahsdffsdgjiuweg.ernge93.R;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The settings screen and the screens its grid opens, against the stand-in server at R.string.server_address.
 * Each screen is started with the intent the screen before it sends.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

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
    public void gridItemsOpenTheirScreens() throws Exception {
        SettingActivity settings = settings();
        Class<?>[] screens = { NoticeListActivity.class, HelpMainActivity.class, InqueryActivity.class, PushSettingActivity.class,
                DLBoxManageActivity.class, RecommendAppsActivity.class, NewsWebViewActivity.class };
        int[] labels = { R.string.setting_notice, R.string.setting_help, R.string.setting_inquery, R.string.setting_push,
                R.string.setting_mybox, R.string.setting_recommend, R.string.setting_news };
        for (int i = 0; i < screens.length; i++) {
            Intent intent = open(settings, labels[i]);
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            assertFalse(start(intent).isFinishing());
        }

        Intent terms = open(settings, R.string.setting_terms);
        WebView page = (WebView) start(terms).findViewById(R.id.web_view);
        assertEquals(app.getString(R.string.server_address) + "/docs/info/terms/", shadowOf(page).getLastLoadedUrl());
        assertTrue(read(shadowOf(page).getLastLoadedUrl()).contains("<h1>Terms of use</h1>"));

        open(settings, R.string.setting_app_connection);
        assertTrue(ShadowDialog.getLatestDialog() instanceof AppConnectionDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // the resolution the top screen lets the settings show
        open(settings, R.string.setting_resolution);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
        assertEquals(3, new UserBasicPrefs(app).getLowResolution());
        assertEquals("1.0", ((TextView) item(settings, R.string.setting_version).findViewById(R.id.settings_button_version)).getText().toString());
    }

    @Test
    public void helpShowsTheServersCategoriesAndOpensAnAnswer() throws Exception {
        final HelpMainActivity help = (HelpMainActivity) start(open(settings(), R.string.setting_help));
        waitFor(new Callable<Boolean>() {
            public Boolean call() { return !help.findViewById(R.id.init_progress_bar_area).isShown(); }
        });
        List<String> texts = texts(help.findViewById(R.id.notice_content_root));
        assertTrue(texts.toString(), texts.contains("\u3000Decorating"));
        assertTrue(texts.contains("\u3000Account"));
        assertTrue(texts.contains("\u3000" + help.getString(R.string.leave_label)));

        TextView answer = textView(help.findViewById(R.id.notice_content_root), "Long-press the stamp");
        assertFalse(answer.isShown());
        ((View) answer.getParent().getParent()).performClick();
        assertTrue(answer.isShown());
    }

    @Test
    public void inquirySentIsAcceptedAndAnEmptyOneRefused() throws Exception {
        SettingActivity settings = settings();
        final InqueryActivity inquiry = (InqueryActivity) start(open(settings, R.string.setting_inquery));
        ((EditText) inquiry.findViewById(R.id.inquery_mail)).setText("hanako@example.com");
        ((EditText) inquiry.findViewById(R.id.inquery_body)).setText("How do I get candy?");
        inquiry.onClickSend(null);
        waitFor(new Callable<Boolean>() {
            public Boolean call() { return inquiry.isFinishing(); }
        });
        assertEquals(inquiry.getString(R.string.inquery_sent), ShadowToast.getTextOfLatestToast());

        final InqueryActivity empty = (InqueryActivity) start(open(settings, R.string.setting_inquery));
        ((EditText) empty.findViewById(R.id.inquery_mail)).setText("hanako@example.com");
        empty.onClickSend(null);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return empty.getString(R.string.inquery_failed).equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
            }
        });
        assertFalse(empty.isFinishing());
    }

    @Test
    public void pushTurnedOffOnTheServerAndReadBack() throws Exception {
        // the top screen registers the device for push at its start
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
        waitFor(new Callable<Boolean>() {
            public Boolean call() { return !"".equals(new CheckVersionPrefs(app).getInitialCheckData()); }
        });
        main.findViewById(R.id.top_btn_footer_setting).performClick();
        SettingActivity settings = (SettingActivity) start(shadowOf(main).getNextStartedActivity());

        final PushSettingActivity push = (PushSettingActivity) start(open(settings, R.string.setting_push));
        waitForPushState(push);
        assertEquals(R.drawable.on_android_btn, image(push, R.id.pushState));
        push.findViewById(R.id.push_setting_layout).performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() { return push.getString(R.string.toast_c2dm_setting_off).equals(ShadowToast.getTextOfLatestToast()); }
        });
        assertEquals(R.drawable.off_android_btn, image(push, R.id.pushState));

        PushSettingActivity again = (PushSettingActivity) start(open(settings, R.string.setting_push));
        waitForPushState(again);
        assertEquals(R.drawable.off_android_btn, image(again, R.id.pushState));
        assertFalse(again.findViewById(R.id.push_action_layout).isShown());
    }

    @Test
    public void myBoxToggleIsSaved() throws Exception {
        // two downloaded boxes, the first on (enable 0) and the second off, as the download writes their list
        new File(DecoPaletteXmlUtil.DL_DIR).mkdirs();
        String box = "<item><name>%s</name><category>0</category><id>0</id><priority>0</priority><enable>%d</enable><sample></sample><bg></bg></item>";
        write(DecoPaletteXmlUtil.DL_DIR + "StampList.xml", "<palette>" + String.format(box, ".11000", 0) + String.format(box, ".11001", 1) + "</palette>");
        write(DecoPaletteXmlUtil.DL_DIR + "FrameList.xml", "<palette></palette>");

        DLBoxManageActivity myBox = (DLBoxManageActivity) start(open(settings(), R.string.setting_mybox));
        View first = myBox.findViewById(0);
        assertEquals("ON", ((TextView) first.findViewById(R.id.dlbox_text)).getText().toString());
        assertEquals("OFF", ((TextView) myBox.findViewById(1).findViewById(R.id.dlbox_text)).getText().toString());
        first.performClick();
        assertEquals("OFF", ((TextView) first.findViewById(R.id.dlbox_text)).getText().toString());
        myBox.backPage(null);

        assertTrue(myBox.isFinishing());
        String saved = new Scanner(new File(DecoPaletteXmlUtil.DL_DIR + "StampList.xml"), "UTF-8").useDelimiter("\\A").next();
        assertTrue(saved, saved.matches("(?s).*<name>\\.11000</name>.*<enable>1</enable>.*<name>\\.11001</name>.*<enable>1</enable>.*"));
    }

    @Test
    public void leavingEndsTheAppThroughHelpAndSettings() throws Exception {
        final String userId = AppStartTest.signUp(app);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
        main.findViewById(R.id.top_btn_footer_setting).performClick();
        Intent toSettings = shadowOf(main).getNextStartedActivity();
        SettingActivity settings = (SettingActivity) start(toSettings);
        Intent toHelp = open(settings, R.string.setting_help);
        final HelpMainActivity help = (HelpMainActivity) start(toHelp);
        waitFor(new Callable<Boolean>() {
            public Boolean call() { return !help.findViewById(R.id.init_progress_bar_area).isShown(); }
        });
        TextView leaveAnswer = textView(help.findViewById(R.id.notice_content_root), help.getString(R.string.help_leave_url_text));
        ((Spanned) leaveAnswer.getText()).getSpans(0, leaveAnswer.length(), URLSpan.class)[0].onClick(leaveAnswer);
        Intent toLeave = shadowOf(help).getNextStartedActivity();
        final LeaveActivity leave = (LeaveActivity) start(toLeave);

        leave.findViewById(R.id.leave_button).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() { return leave.isFinishing(); }
        });
        assertEquals(13, shadowOf(leave).getResultCode());
        shadowOf(help).receiveResult(toLeave, 13, null);
        assertEquals(13, shadowOf(help).getResultCode());
        assertTrue(help.isFinishing());
        shadowOf(settings).receiveResult(toHelp, 13, null);
        assertEquals(13, shadowOf(settings).getResultCode());
        assertTrue(settings.isFinishing());
        shadowOf(main).receiveResult(toSettings, 13, null);
        assertTrue(main.isFinishing());

        // the server no longer knows the user
        final Object[] answer = new Object[2];
        OAuthClient client = new OAuthClient(app);
        client.setListener(new ApiConfig() {
            @Override public void onComplete(boolean success, String tag, Object data) {
                answer[0] = success;
                answer[1] = data;
            }
        });
        client.getUserApi().getUserInfo(userId);
        waitFor(new Callable<Boolean>() {
            public Boolean call() { return answer[0] != null; }
        });
        assertFalse((Boolean) answer[0]);
    }

    @Test
    public void newsPageComesFromTheServerAndKeepsWhatWasRead() throws Exception {
        NewsWebViewActivity news = (NewsWebViewActivity) start(open(settings(), R.string.setting_news));
        WebView page = (WebView) news.findViewById(R.id.web_view);
        String url = shadowOf(page).getLastLoadedUrl();
        assertEquals(app.getString(R.string.server_address) + "/news/android/?lang=en", url);
        String html = read(url);
        assertTrue(html, html.contains("Welcome to DECOPIC"));
        assertFalse(html.contains("DECOPICへようこそ"));

        // what the page's script calls on the bridge
        JsBridge bridge = (JsBridge) shadowOf(page).getJavascriptInterface("norrebex");
        bridge.setCacheItem("read", "3");
        bridge.getCacheItem("read", "showRead");
        idle();
        assertEquals("javascript:showRead('3')", shadowOf(page).getLastLoadedUrl());
        bridge.showInformationDetail("Welcome to DECOPIC", "", "2015-01-01");
        idle();
        Dialog detail = ShadowDialog.getLatestDialog();
        assertTrue(detail instanceof NewsWebDialog);
        assertEquals("Welcome to DECOPIC", ((TextView) detail.findViewById(R.id.news_dialog_title)).getText().toString());

        NewsWebViewActivity again = (NewsWebViewActivity) start(open(settings(), R.string.setting_news));
        ((JsBridge) shadowOf((WebView) again.findViewById(R.id.web_view)).getJavascriptInterface("norrebex")).getCacheItem("read", "showRead");
        idle();
        assertEquals("javascript:showRead('3')", shadowOf((WebView) again.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    /** the settings screen, started as the top screen's settings button starts it */
    private SettingActivity settings() {
        return (SettingActivity) start(new Intent(app, SettingActivity.class).putExtra("ShowResolutionFlg", true));
    }

    private static Activity start(Intent intent) {
        try {
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                    .setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** taps the grid item of this label; the intent it starts, or null */
    private static Intent open(SettingActivity settings, int label) {
        View item = item(settings, label);
        GridView grid = (GridView) settings.findViewById(R.id.settings_grid_view);
        int position = grid.indexOfChild(item);
        grid.performItemClick(item, position, position);
        idle();
        return shadowOf(settings).getNextStartedActivity();
    }

    private static View item(SettingActivity settings, int label) {
        GridView grid = (GridView) settings.findViewById(R.id.settings_grid_view);
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView text = (TextView) grid.getChildAt(i).findViewById(R.id.settings_button_label);
            if (settings.getString(label).equals(text.getText().toString())) {
                return grid.getChildAt(i);
            }
        }
        throw new AssertionError("no item " + settings.getString(label));
    }

    private static void waitForPushState(final PushSettingActivity push) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() { return !push.findViewById(R.id.push_load).isShown(); }
        });
    }

    private static int image(Activity activity, int id) {
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static void write(String path, String text) throws Exception {
        FileOutputStream out = new FileOutputStream(path);
        out.write(text.getBytes("UTF-8"));
        out.close();
    }

    static String read(String url) throws Exception {
        Scanner in = new Scanner(new URL(url).openStream(), "UTF-8").useDelimiter("\\A");
        String text = in.next();
        in.close();
        return text;
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<String>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** the text view under view whose text contains part */
    private static TextView textView(View view, String part) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(part)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = textView(((ViewGroup) view).getChildAt(i), part);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
