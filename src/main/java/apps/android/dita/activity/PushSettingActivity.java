/*
 * Settings screen for push notifications, with a master on/off switch plus sound and vibration
 * switches stored in the inherited preferenceStore. The field pushEnabled holds the master state:
 * getSelectionItems writes it into the store, and logDailyRetention flips it. Both then call
 * applyInstallReferrer, which shows or hides the sound and vibration rows from the stored push
 * flag. Turning push off goes through confirmation dialog 1, which shows setting_overlay;
 * logDailyRetention and onPause hide that overlay again. onStart and onStop bracket a Flurry
 * session that logs a page view.
 */
package apps.android.dita.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;
import com.sahsdffsdgjiuweg.ernge93.R;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class PushSettingActivity extends DitaCommonActivity {
	/**
	 * Created with the instance; onCreate rebuilds it only if it is null.
	 */
	private PushSettingCallback pushListener = new PushSettingCallback(this);
	PushSettingManager pushManager;
	/**
	 * Starts false; in this file only getSelectionItems reads it into the store and
	 * logDailyRetention inverts it.
	 */
	boolean pushEnabled;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.push_setting);

		// analytics is inherited and is built here only if it does not exist yet, so the
		// setListener call below has a target.
		if (analytics == null) {
			initAnalytics();
		}

		if (pushListener == null) {
			pushListener = new PushSettingCallback(this);
		}

		pushManager = new PushSettingManager(this);
		analytics.setListener(pushListener);

		sendUsageLog();

		// Runs after setContentView so the switch rows and icons can be found and set from the
		// stored values.
		applyInstallReferrer();

	}

	public void backPage(View view) {
		finish();
	}

	@Override
	protected void onStart() {
		super.onStart();

		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
		FlurryAgent.onPageView();
		FlurryAgent.setReportLocation(false);

		// This is the three-letter country code of the default locale, for example "JPN", even
		// though it is logged under the "Langage" key.
		String loginLanguage = Locale.getDefault().getISO3Country();
		Map<String, String> data = new HashMap<String, String>();
		data.put("Langage", loginLanguage);

		// logging event
		FlurryAgent.logEvent("PushSetting", data);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		// Hides the overlay before pausing, so it is not still showing when the screen comes back.
		final RelativeLayout settingOverlay = (RelativeLayout) findViewById(R.id.setting_overlay);

		if (settingOverlay.getVisibility() == RelativeLayout.VISIBLE) {
			settingOverlay.setVisibility(RelativeLayout.GONE);
		}
		super.onPause();

	}

	@Override
	protected void onStop() {
		super.onStop();

		FlurryAgent.onEndSession(this);
	}

	@Override
	protected void onDestroy() {
		releaseView(findViewById(R.id.root));
		super.onDestroy();
	}

	/**
	 * Master row: when pushEnabled is true it asks for confirmation through dialog 1; otherwise it
	 * only shows the action rows and logs "1", leaving pushEnabled and the store unchanged. The
	 * sound and vibration rows flip their stored flag and swap the icon to match.
	 */
	public void onClickPushSetting(View V) {
		final ImageView pushSoundState = (ImageView) findViewById(R.id.pushSoundState);
		final ImageView pushVibeState = (ImageView) findViewById(R.id.pushVibeState);

		switch (V.getId()) {
		case R.id.push_setting_layout:
			if (pushEnabled) {
				showDialog(1);
			} else {
				findViewById(R.id.push_action_layout).setVisibility(View.VISIBLE);
				sendUsageLogWithId("1");
			}
			break;
		case R.id.push_sound_setting_layout:
			if (preferenceStore.isSound()) {
				pushSoundState.setImageResource(R.drawable.off_android_btn);
				preferenceStore.setSound(false);
			} else {
				pushSoundState.setImageResource(R.drawable.on_android_btn);
				preferenceStore.setSound(true);
			}
			break;
		case R.id.push_vibe_setting_layout:
			if (preferenceStore.isVibration()) {
				pushVibeState.setImageResource(R.drawable.off_android_btn);
				preferenceStore.setVibration(false);
			} else {
				pushVibeState.setImageResource(R.drawable.on_android_btn);
				preferenceStore.setVibration(true);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Brings the screen in line with preferenceStore: when push is off the sound and vibration
	 * rows are hidden, and otherwise they are shown with on or off icons taken from the stored
	 * flags.
	 */
	public void applyInstallReferrer() {
		final ImageView pushSoundState = (ImageView) findViewById(R.id.pushSoundState);
		final ImageView pushVibeState = (ImageView) findViewById(R.id.pushVibeState);

		if (!preferenceStore.isPush()) {
			findViewById(R.id.push_action_layout).setVisibility(View.GONE);
		} else {
			findViewById(R.id.push_action_layout).setVisibility(View.VISIBLE);
			if (preferenceStore.isSound()) {
				pushSoundState.setImageResource(R.drawable.on_android_btn);
			} else {
				pushSoundState.setImageResource(R.drawable.off_android_btn);
			}

			if (preferenceStore.isVibration()) {
				pushVibeState.setImageResource(R.drawable.on_android_btn);
			} else {
				pushVibeState.setImageResource(R.drawable.off_android_btn);
			}
		}
	}

	/**
	 * Skipped while finishing, so views are not touched during teardown. It copies pushEnabled
	 * into the store, hides the push_load view and sets the master icon to match.
	 */
	final void getSelectionItems() {
		if (!isFinishing()) {
			final ImageView pushState = (ImageView) findViewById(R.id.pushState);

			if (pushEnabled) {
				preferenceStore.setPush(true);
				findViewById(R.id.push_load).setVisibility(View.GONE);
				pushState.setImageResource(R.drawable.on_android_btn);
			} else {
				preferenceStore.setPush(false);
				findViewById(R.id.push_load).setVisibility(View.GONE);
				pushState.setImageResource(R.drawable.off_android_btn);
			}

			applyInstallReferrer();
		}

	}

	/**
	 * Inverts the master state in three places: the field, the store and the icon. For example,
	 * true becomes false with the off icon and the "setting off" toast. It then refreshes the
	 * sub-rows and hides the overlay.
	 */
	final void logDailyRetention() {
		if (!isFinishing()) {
			final ImageView pushState = (ImageView) findViewById(R.id.pushState);
			final String text;

			if (pushEnabled) {
				pushState.setImageResource(R.drawable.off_android_btn);
				pushEnabled = false;
				preferenceStore.setPush(false);
				text = getString(R.string.toast_c2dm_setting_off);
			} else {
				pushState.setImageResource(R.drawable.on_android_btn);
				pushEnabled = true;
				preferenceStore.setPush(true);
				text = getString(R.string.toast_c2dm_setting_on);
			}

			applyInstallReferrer();

			findViewById(R.id.setting_overlay).setVisibility(View.GONE);
			Toast.makeText(this, text, Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Only id 1 is configured; any other id returns an empty dialog from the bare builder. Its OK
	 * button shows the overlay, logs "0" and stores push as off, but it leaves pushEnabled and the
	 * master icon as they were. Cancel has a null listener and only dismisses.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		AlertDialog.Builder dlg;
		dlg = new AlertDialog.Builder(this);

		switch (id) {
		case 1:
			dlg.setMessage(getString(R.string.dialog_c2dm_setting_off));
			dlg.setPositiveButton(getString(R.string.dialog_ok),
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							findViewById(R.id.setting_overlay).setVisibility(
									View.VISIBLE);
							sendUsageLogWithId("0");
							preferenceStore.setPush(false);
						}

					});
			dlg.setNegativeButton(getString(R.string.dialog_cancel), null);
			break;
		}

		return dlg.create();
	}
}
