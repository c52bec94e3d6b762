package apps.android.dita.activity;

import static apps.android.dita.activity.AppStartTest.idle;
import static apps.android.dita.activity.AppStartTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import apps.android.dita.prefs.C2dmPrefs;

import com.cfinc.decopic.GcmIntentService;
import com.norrebex.oauth.server.StandInServer;
import com.sahsdffsdgjiuweg.ernge93.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Push messages as the push service (GCM, a host) hands them to the app: its broadcast to the manifest's
 * receiver, GcmIntentService, the icons from the stand-in server, the notification, PushActivity, the top
 * screen's promotion dialog and the notice list.
 */
@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {

    private StandInServer server;
    private Application app;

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
    public void promotionPushIsNotifiedWithItsIconsAndTheTopScreenShowsItOnce() throws Exception {
        push("id", "20", "category", "Sale", "message", "Stamps at half price", "icon", "icon_sale.png", "image", "image_sale.png");
        waitFor(new Callable<Boolean>() {
            public Boolean call() { return notifications().size() == 1; }
        });
        Notification notification = notifications().get(0);
        assertEquals("Sale", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Stamps at half price", notification.extras.getString(Notification.EXTRA_TEXT));
        Bitmap icon = ((BitmapDrawable) notification.getLargeIcon().loadDrawable(app)).getBitmap();
        assertEquals(48, icon.getWidth());
        Bitmap picture = notification.extras.getParcelable(Notification.EXTRA_PICTURE);
        assertEquals(96, picture.getWidth());

        // the notification opens the push dialog; its OK opens the app as push id 20 says
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        PushActivity dialog = Robolectric.buildActivity(PushActivity.class, open).setup().get();
        assertEquals("Sale", ((TextView) dialog.findViewById(R.id.push_title)).getText().toString());
        assertEquals("Stamps at half price", ((TextView) dialog.findViewById(R.id.push_message)).getText().toString());
        dialog.findViewById(R.id.push_ok).performClick();
        assertTrue(dialog.isFinishing());
        Intent opened = shadowOf(dialog).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), opened.getComponent().getClassName());

        // the top screen shows the promotion once
        MainActivity main = AppStartTest.throughTheSplash(SplashActivity.class, opened);
        waitFor(new Callable<Boolean>() {
            public Boolean call() { return ShadowAlertDialog.getLatestAlertDialog() != null; }
        });
        AlertDialog promotion = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Sale", shadowOf(promotion).getTitle().toString());
        assertEquals("Stamps at half price", shadowOf(promotion).getMessage().toString());
        assertEquals(main.getString(R.string.deco_buy_go_shop), promotion.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());

        AppStartTest.throughTheSplash(SplashActivity.class, opened);
        final long end = System.currentTimeMillis() + 2000;
        waitFor(new Callable<Boolean>() {
            public Boolean call() { return System.currentTimeMillis() > end; }
        });
        assertSame(promotion, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void noticeListShowsThePushedNoticesUnreadOnlyTheFirstTime() throws Exception {
        push("category", "Welcome", "message", "Thank you for installing");
        push("category", "New frames", "message", "Ten new frames");

        LinearLayout rows = openNoticeList();
        assertEquals("New frames", title(rows, 0).getText().toString());
        assertEquals("Welcome", title(rows, 1).getText().toString());
        assertEquals(Color.rgb(99, 84, 79), title(rows, 0).getCurrentTextColor());
        // a row opens its text
        View text = rows.getChildAt(1);
        assertFalse(text.isShown());
        rows.getChildAt(0).performClick();
        assertTrue(text.isShown());
        assertEquals("Ten new frames", ((TextView) ((ViewGroup) text).getChildAt(0)).getText().toString());

        rows = openNoticeList();
        assertEquals("New frames", title(rows, 0).getText().toString());
        assertTrue(Color.rgb(99, 84, 79) != title(rows, 0).getCurrentTextColor());
        assertTrue(Color.rgb(99, 84, 79) != title(rows, 1).getCurrentTextColor());
    }

    @Test
    public void okOverTheRunningAppClosesThePushScreen() throws Exception {
        push("id", "20", "category", "Sale", "message", "Stamps at half price");
        waitFor(() -> notifications().size() == 1);
        // the app is running, with two of its screens in its task
        ActivityManager.RunningTaskInfo running = new ActivityManager.RunningTaskInfo();
        running.topActivity = new ComponentName(app, MainActivity.class);
        running.numActivities = 2;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Arrays.asList(running));

        Intent open = shadowOf(notifications().get(0).contentIntent).getSavedIntent();
        PushActivity dialog = Robolectric.buildActivity(PushActivity.class, open).setup().get();
        dialog.findViewById(R.id.push_ok).performClick();
        assertTrue(dialog.isFinishing());
        assertNull(shadowOf(dialog).getNextStartedActivity());
    }

    @Test
    public void pushWithoutTextIsNeitherKeptNorNotified() throws Exception {
        push("id", "10", "category", "Empty");

        C2dmPrefs pushInfo = new C2dmPrefs(app);
        assertEquals("", pushInfo.getCategory());
        assertFalse(pushInfo.isCheck());
        LinearLayout rows = openNoticeList();
        List<String> shown = new ArrayList<String>();
        AppStartTest.shownTexts(rows, shown);
        assertEquals(Arrays.asList(app.getString(R.string.no_notice)), shown);
        assertTrue(notifications().isEmpty());
    }

    /** the push service's broadcast of a message with these extras, handed on to GcmIntentService */
    private void push(String... extras) throws Exception {
        Intent message = new Intent("com.google.android.c2dm.intent.RECEIVE").addCategory(app.getPackageName());
        for (int i = 0; i < extras.length; i += 2) {
            message.putExtra(extras[i], extras[i + 1]);
        }
        app.sendBroadcast(message);
        idle();
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(GcmIntentService.class.getName(), start.getComponent().getClassName());
        final GcmIntentService service = Robolectric.buildService(GcmIntentService.class, start).create().startCommand(0, 1).get();
        waitFor(new Callable<Boolean>() {
            public Boolean call() { return shadowOf(service).isStoppedBySelf(); }
        });
    }

    private List<Notification> notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    /** the notice list as the settings screen starts it, once its rows are loaded */
    private LinearLayout openNoticeList() throws Exception {
        final NoticeListActivity list = Robolectric.buildActivity(NoticeListActivity.class, new Intent(app, NoticeListActivity.class))
                .setup().get();
        waitFor(new Callable<Boolean>() {
            public Boolean call() { return list.findViewById(R.id.init_progress_bar_area).getVisibility() == View.GONE; }
        });
        return (LinearLayout) list.findViewById(R.id.notice_content_root);
    }

    /** the title of the n-th notice row */
    private static TextView title(LinearLayout rows, int n) {
        int found = 0;
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (rows.getChildAt(i) instanceof NoticeItemView && found++ == n) {
                return (TextView) ((LinearLayout) ((NoticeItemView) rows.getChildAt(i)).getChildAt(0)).getChildAt(0);
            }
        }
        throw new AssertionError("no notice row " + n);
    }
}
