package jp.co.weltalin.android.lib.powerconnect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;

import apps.android.dita.task.PowerConnectTask;
import com.norrebex.oauth.ApiBase;
import com.norrebex.oauth.server.StandInServer;
import com.sahsdffsdgjiuweg.ernge93.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import jp.co.weltalin.android.lib.powerconnect.a.CampaignDialogFragment;
import jp.co.weltalin.android.lib.powerconnect.activity.PowerConnectDialogActivity;
import jp.co.weltalin.android.lib.powerconnect.b.CampaignItem;
import jp.co.weltalin.android.lib.powerconnect.b.CampaignManager;
import jp.co.weltalin.android.lib.powerconnect.b.CampaignPreferences;
import jp.co.weltalin.android.lib.powerconnect.services.PowerConnectService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowService;

/**
 * The campaigns as the app runs them: PowerConnectTask at start, the charger plugged in, the
 * notification tapped, with the stand-in server serving the campaign JSON (data/powerconnect).
 */
@RunWith(RobolectricTestRunner.class)
public class PowerConnectTest {

    private Application app;
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        // the library keeps its state in statics; each test has a new application
        setStatic(PowerConnectManager.class, "instance", null);
        setStatic(CampaignPreferences.class, "instance", null);
        CampaignManager.setCampaigns(new ArrayList());
        app = RuntimeEnvironment.getApplication();
        server = StandInServer.start(app.getString(R.string.server_address));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void startDownloadsTheCampaignsAndPowerConnectedShowsTheOneRunning() throws Exception {
        Intent download = startApp();
        assertEquals("jp.co.weltalin.android.ybackup.services.ACTION_CAMPAIGN_DOWNLOAD", download.getAction());

        app.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
        shadowOf(Looper.getMainLooper()).idle();

        // of the two campaigns, the one that ended in 2015 is not shown
        Intent show = nextCampaignService();
        assertNull(nextCampaignService());
        assertEquals("jp.co.weltalin.android.ybackup.services.ACTION_CAMPAIGN_SHOW_NOTIFICATION", show.getAction());
        CampaignItem item = (CampaignItem) show.getSerializableExtra("key_campaign_data");
        assertEquals("ybackup_201601", item.campaignId);
        assertEquals("jp.co.weltalin.android.ybackup", item.packageName);
        assertTrue(item.dialogEnabled && item.notificationEnabled);
        assertEquals("詳しく見る", item.content.positiveLabel);
        assertEquals(app.getString(R.string.server_address) + "/dl/box/deco/android/powerconnect/ybackup_icon.png",
                item.notificationContent.imageUrl);

        runService(show);
        Notification notification = shadowOf(notificationManager()).getNotification(2);
        assertEquals("写真をまるごとバックアップ", shadowOf(notification).getContentTitle());
        assertEquals(item.notificationContent.text, shadowOf(notification).getContentText());
        assertEquals(Notification.PRIORITY_MAX, notification.priority);
        assertNotNull("the downloaded image", notification.getLargeIcon());
        assertEquals("jp.co.weltalin.android.lib.powerconnect.NotificationShow", lastBroadcast().getAction());
    }

    @Test
    public void powerConnectedShowsNothingForAnInstalledApp() throws Exception {
        PackageInfo installed = new PackageInfo();
        installed.packageName = "jp.co.weltalin.android.ybackup";
        shadowOf(app.getPackageManager()).installPackage(installed);
        startApp();

        app.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(nextCampaignService());
        assertTrue(shadowOf(notificationManager()).getAllNotifications().isEmpty());
    }

    @Test
    public void tapOpensTheDialogWhosePositiveButtonOpensTheCampaign() throws Exception {
        CampaignDialogFragment dialog = tapNotificationAndShowDialog().get();
        dialog.getDialog().findViewById(ViewIds.DialogPositiveButton).performClick();

        Intent view = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("market://details?id=jp.co.weltalin.android.ybackup", view.getDataString());
        assertEquals("jp.co.weltalin.android.lib.powerconnect.DialogTappedPositive", lastBroadcast().getAction());
    }

    @Test
    public void neutralButtonTurnsTheDialogOffForThatCampaign() throws Exception {
        DialogHolder shown = tapNotificationAndShowDialog();
        shown.get().getDialog().findViewById(ViewIds.DialogNeutralButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown.activity.get().isFinishing());

        // the same campaign opened again shows no dialog and closes
        PowerConnectDialogActivity again = Robolectric.buildActivity(PowerConnectDialogActivity.class, shown.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(again.getSupportFragmentManager().findFragmentByTag("tag_campaign_dialog"));
        assertTrue(again.isFinishing());
    }

    /** what DitaApplication.onCreate does, then the download service it starts */
    private Intent startApp() throws Exception {
        ApiBase.getServerAddress(app);
        PowerConnectTask task = new PowerConnectTask(app);
        task.execute();
        task.get();
        shadowOf(Looper.getMainLooper()).idle();
        Intent download = shadowOf(app).getNextStartedService();
        runService(download);
        return download;
    }

    /** runs an intent of PowerConnectService (on the service's own thread) to its end */
    private void runService(Intent intent) throws InterruptedException {
        PowerConnectService service = Robolectric.buildService(PowerConnectService.class, intent).create().startCommand(0, 1).get();
        ShadowService shadow = shadowOf(service);
        for (int i = 0; i < 200 && !shadow.isStoppedBySelf(); i++) {
            Thread.sleep(25);
        }
        assertTrue(shadow.isStoppedBySelf());
    }

    private static class DialogHolder {
        ActivityController<PowerConnectDialogActivity> activity;
        Intent intent;

        CampaignDialogFragment get() {
            return (CampaignDialogFragment) activity.get().getSupportFragmentManager().findFragmentByTag("tag_campaign_dialog");
        }
    }

    /** power connected, the notification tapped, the dialog activity it starts */
    private DialogHolder tapNotificationAndShowDialog() throws Exception {
        startApp();
        app.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
        shadowOf(Looper.getMainLooper()).idle();
        runService(nextCampaignService());
        Notification notification = shadowOf(notificationManager()).getNotification(2);

        notification.contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("jp.co.weltalin.android.lib.powerconnect.NotificationTapped", lastBroadcast().getAction());
        // the app's tracking receiver pings the server's click tracker with the action
        String tapped = "power_connect/" + lastBroadcast().getStringExtra("key_id") + "/NotificationTapped";
        for (int i = 0; i < 200 && !server.clicks.contains(tapped); i++) {
            Thread.sleep(25);
        }
        assertTrue(server.clicks.toString(), server.clicks.contains(tapped));
        DialogHolder holder = new DialogHolder();
        holder.intent = shadowOf(app).getNextStartedActivity();
        assertEquals(PowerConnectDialogActivity.class.getName(), holder.intent.getComponent().getClassName());

        holder.activity = Robolectric.buildActivity(PowerConnectDialogActivity.class, holder.intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        CampaignDialogFragment dialog = holder.get();
        Dialog shown = dialog.getDialog();
        assertTrue(shown.isShowing());
        assertEquals("かんたんバックアップ", ((android.widget.TextView) shown.findViewById(ViewIds.DialogTitle)).getText().toString());
        // the icon shows once it is downloaded
        for (int i = 0; i < 200 && dialog.iconImage.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, dialog.iconImage.getVisibility());
        return holder;
    }

    /** the next start of the library's service (power connected also starts the app's NotificationService) */
    private Intent nextCampaignService() {
        for (Intent started; (started = shadowOf(app).getNextStartedService()) != null;) {
            if (PowerConnectService.class.getName().equals(started.getComponent().getClassName())) {
                return started;
            }
        }
        return null;
    }

    private NotificationManager notificationManager() {
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private Intent lastBroadcast() {
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        return sent.get(sent.size() - 1);
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
