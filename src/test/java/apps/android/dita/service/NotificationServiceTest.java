package apps.android.dita.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import apps.android.dita.activity.SplashActivity;
import apps.android.dita.prefs.ShotLockPrefs;

import com.cfinc.decopic.DummyActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class NotificationServiceTest {

	@Test
	public void startSchedulesUnlockNotificationsThatOpenTheApp() {
		Application app = RuntimeEnvironment.getApplication();
		new ShotLockPrefs(app).setLockFlag("0075", false);

		// the top screen's start: MainActivity.onResume -> rescheduleLocalPushes -> sendAction
		NotificationService.sendAction(app, "apps.android.dita.activity.MainActivity");
		Intent start = shadowOf(app).getNextStartedService();
		NotificationService service = Robolectric.setupService(NotificationService.class);
		service.handleIntent(start);

		// a day after the first start, then Sundays; only for materials still locked
		ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
		assertEquals(4, alarms.getScheduledAlarms().size());
		Intent fired = shadowOf(alarms.peekNextScheduledAlarm().operation).getSavedIntent();
		assertEquals("0078", fired.getStringExtra("com.cfinc.decopic.notification.intent_param_notification_type"));

		app.sendBroadcast(fired);
		ShadowLooper.idleMainLooper();
		List<Notification> posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
		assertEquals(1, posted.size());
		assertTrue(new ShotLockPrefs(app).isShowLockDlg("0078"));

		Intent open = shadowOf(posted.get(0).contentIntent).getSavedIntent();
		assertEquals(DummyActivity.class.getName(), open.getComponent().getClassName());
		DummyActivity dummy = Robolectric.buildActivity(DummyActivity.class, open).create().get();
		assertEquals(SplashActivity.class.getName(), shadowOf(dummy).getNextStartedActivity().getComponent().getClassName());
		assertTrue(dummy.isFinishing());
	}
}
