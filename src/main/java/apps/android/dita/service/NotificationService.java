/*
 * Schedules local notification alarms after first startup, each naming a locked item that
 * NotificationReceiver will announce. handleIntent first records install data. On boot it
 * reschedules unconditionally; on power connection it schedules only if that has not been done
 * yet. For any other action it sets the startup time and version before scheduling. Scheduling
 * reads and writes NotificationPrefs, checks each item through ShotLockPrefs and saves a JSON
 * summary of the alarms it set.
 */
package apps.android.dita.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Build;
import android.util.Log;

import apps.android.common.util.ThrowableUtil;
import apps.android.dita.prefs.CheckVersionPrefs;
import apps.android.dita.prefs.NotificationPrefs;
import apps.android.dita.prefs.ShotLockPrefs;
import apps.android.dita.receiver.NotificationReceiver;

import com.norrebex.oauth.ApiUtils;

import java.util.Calendar;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NotificationService extends WakefulIntentService {
    
    /**
     * Types for the standard schedule, indexed by alarm slot; slots 5 and 6 of that schedule stay
     * 0 and are skipped before this array is read.
     */
    private static final String[] defaultTypes = {
        "0078",
        "0075",
        "0073",
        "0082",
        "0083"
    };
    
    /**
     * Sixteen types for the extended schedule, one per alarm slot in the same order;
     * NotificationReceiver looks up the text for types with an underscore as a "notice_msg_"
     * resource.
     */
    private String[] extendedTypes = {
        "0075",
        "ctg_cnd_001",
        "ctg_cnd_002",
        "dmy_001",
        "itm_11033",
        "top_001",
        "itm_10213",
        "0083",
        "itm_10199",
        "top_002",
        "dmy_002",
        "0078",
        "ctg_evnt_001",
        "itm_10220",
        "0073",
        "dmy_003",
    };

    @Override
    protected void handleIntent(Intent intent) {
        // Runs for every action, so first-install data is stored by whichever broadcast starts the
        // service first.
        recordFirstInstall();

        String action = intent.getAction();

        if ("android.intent.action.BOOT_COMPLETED".equals(action)) {

            // Alarms set through AlarmManager do not survive a reboot, so the "already scheduled"
            // flag is ignored here.
            scheduleNotifications(true);

        } else if("android.intent.action.ACTION_POWER_CONNECTED".equals(action)) {

            scheduleNotifications(false);

        } else {

            // The order matters: the startup time must exist before scheduling, and after an
            // update updateCurrentVersion resets it and clears the scheduled flag so the schedule
            // is rebuilt.
            initFirstStartupDatetime();
            updateCurrentVersion();
            scheduleNotifications(false);
        }
    }

    /**
     * The action chosen here decides which branch of handleIntent runs; startWakefulService holds
     * a wake lock until the service takes over.
     */
    public static void sendAction(Context context, String action) {
        Intent intent = new Intent(context, NotificationService.class);
        intent.setAction(action);
        startWakefulService(context, intent);
    }

    private void scheduleNotifications(boolean isReboot) {
        NotificationPrefs prefs = new NotificationPrefs(this);
        
        // While the stored back app version is 0, the first call marks the user as new and, on
        // Japanese-language devices at API 14 or later, turns on the sixteen-alarm schedule; later
        // calls leave both flags as they are.
        if(new CheckVersionPrefs(this).getBackAppVersion() == 0) {
            if(!prefs.isNewUser()) {
                prefs.setNewUser(true);
                if("ja".equals(ApiUtils.getLanguage(getApplicationContext())) && Build.VERSION_CODES.ICE_CREAM_SANDWICH <= Build.VERSION.SDK_INT) { // 日本のみ
                    prefs.setNewNotice(true);
                }
            }
        }

        // スケジュールが終わっていて、再起動でない場合は、そこで処理を終了する
        if (prefs.isScheduled() && !isReboot) {
            return;
        }

        long now = System.currentTimeMillis();
        long firstTimeStartupDatetime = prefs.getFirsttimeStartupDatetime();
        // はじめて起動してから14日を過ぎていたら通知しない
        if( now > firstTimeStartupDatetime + 1209600000L ) {
            return;
        }

        // はじめて起動した次の日を１通目の通知時間とする
        Calendar firstAlarmDate = Calendar.getInstance();
        firstAlarmDate.setTimeInMillis(firstTimeStartupDatetime);
        // The first alarm comes exactly one day after first startup at the same clock time; e.g. a
        // Monday 10:00 startup gives Tuesday 10:00.
        firstAlarmDate.add(Calendar.DATE, 1);
        long firstNotification = firstAlarmDate.getTimeInMillis();

        long[] notifications;
        if (prefs.isNewNotice()) {
            notifications = new long[16];

            // Each later slot is the next Wednesday or Sunday strictly after the previous slot, at
            // 17 h and a random minute from 30 to 59, so the alarms alternate weekdays for about
            // eight weeks.
            notifications[0] = firstNotification;
            // 水曜17:30~17:59 1回目
            notifications[1] = nextDayOfWeek(firstNotification,
                    Calendar.WEDNESDAY, 17, randomInRange(60, 30), 0);

            // 日曜17:30~17:59 1回目
            notifications[2] = nextDayOfWeek(notifications[1],
                    Calendar.SUNDAY, 17, randomInRange(60, 30), 0);

            // 水曜17:30~17:59 2回目
            notifications[3] = nextDayOfWeek(notifications[2],
                    Calendar.WEDNESDAY, 17, randomInRange(60, 30),
                    0);

            // 日曜17:30~17:59 2回目
            notifications[4] = nextDayOfWeek(notifications[3],
                    Calendar.SUNDAY, 17, randomInRange(60, 30), 0);

            notifications[5] = nextDayOfWeek(notifications[4],
                    Calendar.WEDNESDAY, 17, randomInRange(60, 30),
                    0);
            notifications[6] = nextDayOfWeek(notifications[5],
                    Calendar.SUNDAY, 17, randomInRange(60, 30), 0);
            notifications[7] = nextDayOfWeek(notifications[6],
                    Calendar.WEDNESDAY, 17, randomInRange(60, 30),
                    0);
            notifications[8] = nextDayOfWeek(notifications[7],
                    Calendar.SUNDAY, 17, randomInRange(60, 30), 0);
            notifications[9] = nextDayOfWeek(notifications[8],
                    Calendar.WEDNESDAY, 17, randomInRange(60, 30),
                    0);
            notifications[10] = nextDayOfWeek(notifications[9],
                    Calendar.SUNDAY, 17, randomInRange(60, 30), 0);
            notifications[11] = nextDayOfWeek(notifications[10],
                    Calendar.WEDNESDAY, 17, randomInRange(60, 30),
                    0);
            notifications[12] = nextDayOfWeek(notifications[11],
                    Calendar.SUNDAY, 17, randomInRange(60, 30), 0);
            notifications[13] = nextDayOfWeek(notifications[12],
                    Calendar.WEDNESDAY, 17, randomInRange(60, 30),
                    0);
            notifications[14] = nextDayOfWeek(notifications[13],
                    Calendar.SUNDAY, 17, randomInRange(60, 30), 0);
            notifications[15] = nextDayOfWeek(notifications[14],
                    Calendar.WEDNESDAY, 17, randomInRange(60, 30),
                    0);
        } else {
            // Only slots 0–4 are filled; slots 5 and 6 stay 0 and are dropped in the loop as times
            // already past.
            notifications = new long[7];

            // 日曜17:40~17:49 1回目
            long tmpAddTime = nextDayOfWeek(firstNotification,
                    Calendar.SUNDAY, 17, randomInRange(50, 40),
                    0);

            // tmpAddTime, the first Sunday after the first alarm, is not stored itself; slot 1 is
            // the Sunday a week after it. Slots 3 and 4 are later Sundays at 12 h with a minute
            // from 0 to 30.
            notifications[0] = firstNotification;
            // 日曜17:40~17:49 2回目
            notifications[1] = nextDayOfWeek(tmpAddTime,
                    Calendar.SUNDAY, 17, randomInRange(50, 40),
                    0);

            // 日曜17:40~17:49 3回目
            notifications[2] = nextDayOfWeek(notifications[1],
                    Calendar.SUNDAY, 17, randomInRange(50, 40),
                    0);

            // 日曜12:00~12:30 1回目
            notifications[3] = nextDayOfWeek(notifications[2],
                    Calendar.SUNDAY, 12, randomInRange(0, 30),
                    0);

            // 日曜12:00~12:30 2回目
            notifications[4] = nextDayOfWeek(notifications[3],
                    Calendar.SUNDAY, 12, randomInRange(0, 30),
                    0);
        }
        
        JSONArray notifierArr = new JSONArray();
        AlarmManager manager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // Index i links the alarm time, the type entry, the PendingIntent request code and the
        // event-name number i+1.
        for (int i = 0; i < notifications.length; i++) {
            // 通知時間が過ぎていたらセットしない
            long time = notifications[i];
            if (time <= now) {
                continue;
            }
            
            String type = prefs.isNewNotice()?extendedTypes[i]:defaultTypes[i];
            // Only items still locked get an alarm; other slots stay unused.
            if(!shouldShow(type)) {
                continue;
            }
            Intent notify = new Intent(this, NotificationReceiver.class);
            notify.setAction("com.cfinc.decopic.notification.notify_action");
            if (prefs.isNewNotice()) {
                notify.putExtra("com.cfinc.decopic.notification.intent_param_notification_type",
                        extendedTypes[i]);
            } else {
                notify.putExtra("com.cfinc.decopic.notification.intent_param_notification_type",
                    defaultTypes[i]);
            }
            // Extras do not make intents distinct, so the per-slot request code i keeps the
            // sixteen or seven pending broadcasts separate.
            PendingIntent pIntent = PendingIntent.getBroadcast(this, i, notify, PendingIntent.FLAG_ONE_SHOT);

            manager.set(AlarmManager.RTC_WAKEUP, time, pIntent);
            try {
                // Zero-padded to two digits: slot 2 gives "03_localnotif_push".
                String localPushEventName = String.format(Locale.US, "%1$02d", i+1) + "_localnotif_push";
                String localOpenPushEventName = String.format(Locale.US, "%1$02d", i+1)+"_localnotif_open";
                String localElsePushEventName = String.format(Locale.US, "%1$02d", i+1)+"_localnotif_else";
                JSONObject object = new JSONObject();
                object.put("setLocalPushEventName", localPushEventName);
                object.put("openLocalPushEventName", localOpenPushEventName);
                object.put("elseLocalPushEventName", localElsePushEventName);
                object.put("scheduledTime", time);
                object.put("materialName", prefs.isNewNotice()?extendedTypes[i]:defaultTypes[i]);
                notifierArr.put(object);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        
        // When no alarm was set, the earlier summary is kept, but the scheduled flag is set
        // anyway, so scheduling is not retried until a reboot or a version change.
        if(notifierArr != null && notifierArr.length() != 0) {
            prefs.setScheduleJsonArrayString(notifierArr.toString());
        }

        prefs.setScheduled(true);
    }
    
    /**
     * True only for items ShotLockPrefs reports as locked.
     */
    private boolean shouldShow(String type) {
        ShotLockPrefs prefs = new ShotLockPrefs(getApplicationContext());
        return prefs.isLocked(type); // ロック中の素材だけ通知する
    }

    /**
     * 引数で渡される曜日、時刻、分、秒からUNIX時間を計算する
     * 
     * @param fromDate
     *            通知スケジュール登録日
     * @param dayOfWeek
     *            通知する曜日
     * @param hourOfDay
     *            通知する時
     * @param minute
     *            通知する分
     * @param seconds
     *            通知する秒
     * @return 引数で渡される曜日、時刻、分、秒のUNIX時間
     */
    public static long nextDayOfWeek(long fromDate, int dayOfWeek, int hourOfDay, int minute,
            int seconds) {
        // Keeps the date and milliseconds of fromDate, sets the clock time, then moves forward 1–7
        // days to the requested weekday, with the same weekday moving a full week. E.g. from a
        // Wednesday (4) to SUNDAY (1) it adds 7+1−4 = 4 days.
        Calendar calendarAlarm = Calendar.getInstance();
        calendarAlarm.setTimeInMillis(fromDate);

        calendarAlarm.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calendarAlarm.set(Calendar.MINUTE, minute);
        calendarAlarm.set(Calendar.SECOND, seconds);

        int currentDayOfWeek = calendarAlarm.get(Calendar.DAY_OF_WEEK);
        if (currentDayOfWeek < dayOfWeek) {
            calendarAlarm.add(Calendar.DAY_OF_WEEK, dayOfWeek - currentDayOfWeek);
        } else {
            calendarAlarm.add(Calendar.DAY_OF_WEEK, 7 + dayOfWeek - currentDayOfWeek);
        }
        return calendarAlarm.getTimeInMillis();
    }

    private void recordFirstInstall() {
        // 通知のプリファレンス
        NotificationPrefs prefs = new NotificationPrefs(this);

        // Only one of the two fields is written when the version cannot be read.
        if (needsFirstRunSetup(prefs)) {
            // 今回が初回起動の場合は、初回起動日時を保存する
            prefs.setFirstInstalledDatetime(System.currentTimeMillis());

            // 加えての、インストール時のバージョン情報を保存する
            String version = getAppVersion();
            if (version != null) {
                prefs.setFirstInstalledVersion(version);
            }
        }
    }

    private void updateCurrentVersion() {
        // 通知のプリファレンス
        NotificationPrefs prefs = new NotificationPrefs(this);

        String newVersion = getAppVersion();

        // Runs after a version change or when no start time is stored for the current version.
        // Resetting the first startup time restarts the 14-day window, and clearing the scheduled
        // flag forces a new schedule.
        if (!prefs.getCurrentVersion().equals(newVersion)
                || prefs.getCurrentVersionStartupDatetime() <= 0) {
            // 今回の起動がバージョンアップもしくは初回起動の場合は、バージョンと
            // 現バージョン起動日時を保存する

            // 現在のバージョンを保存する
            prefs.setCurrentVersion(newVersion);

            // 現バージョンの起動日時を保存する
            prefs.setCurrentVersionStartupDatetime(System.currentTimeMillis());

            // はじめて起動日を現在日時で上書きする
            prefs.setFirsttimeStartupDatetime(System.currentTimeMillis());

            // 通知のスケジュールを取り直す
            prefs.setScheduled(false);
        }
    }

    private void initFirstStartupDatetime() {
        // 通知のプリファレンス
        NotificationPrefs prefs = new NotificationPrefs(this);

        // Set only when unset, so it keeps the earliest startup unless updateCurrentVersion
        // overwrites it.
        if (prefs.getFirsttimeStartupDatetime() <= 0) {
            // はじめて起動日を保存する
            prefs.setFirsttimeStartupDatetime(System.currentTimeMillis());
        }
    }

    /**
     * Returns true only if no first-install time is stored and the "ACTIVITY_MANAGE" preferences
     * lack "ALL_FINISH_ACTIVITY"; either one blocks the setup.
     */
    private boolean needsFirstRunSetup(NotificationPrefs prefs) {
        if (prefs.getFirstInstalledDatetime() > 0) {
            return false;
        }

        Context appContext = getApplicationContext();
        SharedPreferences activityManagePref = appContext.getSharedPreferences(
                "ACTIVITY_MANAGE", Context.MODE_PRIVATE);

        if (activityManagePref.contains("ALL_FINISH_ACTIVITY")) {
            return false;
        }

        return true;
    }

    private String getAppVersion() {
        PackageManager manager = getPackageManager();

        try {
            PackageInfo pkgInfo = manager.getPackageInfo(getPackageName(), PackageManager.GET_ACTIVITIES);
            // E.g. versionCode 12 and versionName "1.2" give "12:1.2", the string compared in
            // updateCurrentVersion.
            return pkgInfo.versionCode + ":" + pkgInfo.versionName;
        } catch (NameNotFoundException e) {
            Log.e("NotificationService", "getAppVerionInfo:" + ThrowableUtil.getStackTrace(e));
        }

        return null;
    }
    
    private int randomInRange(int to, int from) {
        // Returns floor(from + r·(to−from)) for r in [0,1): (60,30) gives 30–59, (50,40) gives
        // 40–49, and the reversed (0,30) gives 0–30.
        return (int) Math.floor(Math.random() * (to-from) + from);
    }

}
