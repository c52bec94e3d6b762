/*
 * Shows a received push message full screen, with the category read from C2dmPrefs as the title
 * and its message as the body, and lifts the keyguard while it is open so it can appear over the
 * lock screen. setupViews creates one KeyguardLock and disables it last. The OK button, the Cancel
 * button and the Back key each re-enable that same lock. OK may first launch MainActivity or
 * SplashActivity, chosen by the stored push id, when isAppOnTop reports that the app has nothing
 * else open; both buttons then finish. Resume and pause are reported to SmartBeat.
 */
package apps.android.dita.activity;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningTaskInfo;
import android.app.KeyguardManager;
import android.app.KeyguardManager.KeyguardLock;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.sahsdffsdgjiuweg.ernge93.R;
import com.smrtbeat.SmartBeat;

import java.util.List;

import apps.android.dita.prefs.C2dmPrefs;

public class PushActivity extends FragmentActivity {
	C2dmPrefs pushInfo;
	/**
	 * Kept so onBackPressed can re-enable the same lock that setupViews disabled; it stays null
	 * until setupViews has run.
	 */
	private KeyguardLock mKeyguardLock;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setupViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
		SmartBeat.notifyOnResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		SmartBeat.notifyOnPause(this);
	}

	@Override
	public void onBackPressed() {
		if (mKeyguardLock != null) {
			mKeyguardLock.reenableKeyguard();
		}
		super.onBackPressed();
	}

	private void setupViews() {
		setContentView(R.layout.push_activity);
		final Context context = getApplicationContext();

		final KeyguardManager keyguardManager = (KeyguardManager) context
				.getSystemService(KEYGUARD_SERVICE);
		// The lock is tagged with the app name string; the button listeners capture this local,
		// while Back reaches it through the field.
		final KeyguardLock keyguardLock = keyguardManager
				.newKeyguardLock(context.getString(R.string.app_name));

		mKeyguardLock = keyguardLock;
		pushInfo = new C2dmPrefs(context);
		((TextView) findViewById(R.id.push_title)).setText(pushInfo
				.getCategory());
		((TextView) findViewById(R.id.push_message)).setText(pushInfo
				.getMessage());
		findViewById(R.id.push_ok).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						// Re-enabled before any launch, so the lock screen returns once this
						// screen goes away.
						keyguardLock.reenableKeyguard();
						// If this package's task already holds another activity beneath this one,
						// finishing is enough to return there, so nothing new is started.
						if (!isAppOnTop(context)) {
							Intent intent = new Intent();

							// Ids 0 and 10 open MainActivity, and ids 1, 20 and 50 open
							// SplashActivity; any other id starts nothing and only finishes.
							switch (pushInfo.getId()) {
							case 0: {
								intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								intent.setClassName(context,
										"apps.android.dita.activity.MainActivity");
								startActivity(intent);
								break;
							}

							case 1: {
								intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								intent.setClassName(context,
										"apps.android.dita.activity.SplashActivity");
								startActivity(intent);
								break;
							}

							case 10: {
								intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								intent.setClassName(context,
										"apps.android.dita.activity.MainActivity");
								startActivity(intent);
								break;
							}

							case 20: {
								intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								intent.setClassName(context,
										"apps.android.dita.activity.SplashActivity");
								startActivity(intent);
								break;
							}

							case 50: {
								intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								intent.setClassName(context,
										"apps.android.dita.activity.SplashActivity");
								startActivity(intent);
								break;
							}

							}
						}
						finish();
					}
				});

		findViewById(R.id.push_cancel).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						keyguardLock.reenableKeyguard();
						finish();
					}
				});
		// Disabled only after both listeners are attached, so every exit path can restore it.
		keyguardLock.disableKeyguard();
	}

	/**
	 * Looks at up to 30 running tasks and decides on the first one whose top activity belongs to
	 * this package: more than one activity in it gives true, so PushActivity over MainActivity
	 * gives 2 and true, while PushActivity alone gives 1 and false. A null list or no matching
	 * task gives false.
	 */
	final boolean isAppOnTop(Context context) {
		final ActivityManager activityManager = (ActivityManager) context
				.getSystemService(ACTIVITY_SERVICE);

		final List<RunningTaskInfo> taskInfoList = activityManager
				.getRunningTasks(30);

		if (taskInfoList != null) {
			// only the first task of this package is checked
			for (RunningTaskInfo info : taskInfoList) {
				if (info.topActivity.getPackageName().equals(
						context.getPackageName())) {
					if (1 < info.numActivities)
						return true;
					return false;
				}
			}
		}
		return false;
	}

}
