/*
 * Keeps a home-screen widget's clock, date and content modules up to date from a background
 * service. onCreate sets up a worker HandlerThread whose Handler passes integer-coded messages to
 * a WidgetMessageHandler, a CacheLoader that reports fetched content back through onResult, and a
 * RefreshScheduler that calls onRefreshStart and onRefreshFinish. onStartCommand reads the intent
 * action: stop the service, handle the per-minute date alarm (which this service schedules to
 * restart itself), or reload one module. Modules built by initModules sit in an ordered map keyed
 * by view id and get events through dispatchToModules. They call back through the WidgetCallback
 * methods to queue requests, touch the cache and post runnables, all of which run on the worker
 * thread.
 */
package apps.android.dita.widget;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.os.Process;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.widget.RemoteViews;

import apps.android.dita.widget.search.SearchActivity;

import com.sahsdffsdgjiuweg.ernge93.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as its own ContentListener for the loader, its own listener for the refresh scheduler,
 * and the ModuleListener handed to each module, so all callbacks end up here and are mostly turned
 * into handler messages.
 */
public class WidgetService extends Service implements ContentListener, ModuleListener, WidgetCallback {
    private Context context;

    AppWidgetManager appWidgetManager;
    Calendar calendar;
    private PowerManager powerManager;

    /**
     * The digit fields hold single decimal digits (0-9) that updateClock splits out before looking
     * up digit drawables.
     */
    int monthTens = 0;  // 十の位
    int monthOnes = 0;  // 一の位
    int dayTens = 0;
    int dayOnes = 0;
    private int hourTens = 0;
    private int hourOnes = 0;
    private int minuteTens = 0;
    private int minuteOnes = 0;

    /**
     * Base offset added to each PendingIntent request code and passed to every module; it stays 0
     * in this class.
     */
    private int requestCodeBase = 0;

    ComponentName widgetComponent = null;
    WidgetPreferences settingsStore = null;

    /**
     * Taken from the screen power state in onCreate; several paths skip posting work while it is
     * SLEEPING.
     */
    protected ServiceState screenState;

    private CacheLoader dataManager = null;
    protected RefreshScheduler refresher = null;
    /**
     * Read by onStartCommand, onError and onItemsLoaded; several of their branches run only when
     * it is false.
     */
    protected volatile boolean active = true;
    protected boolean stopRequested = false;

    /**
     * Handler bound to the worker looper; every message and runnable posted here runs off the main
     * thread.
     */
    volatile Handler handler;
    /**
     * Page number compared against incoming page progress so a page change is reported even when
     * the raw progress is unchanged.
     */
    int currentIndex = 1;
    int intervalFlag = 0;
    boolean hasPendingUpdate = false;
    int ecoMode = 1;
    /**
     * Keyed by the module's widget view id; insertion order fixes the order in which events reach
     * modules.
     */
    LinkedHashMap<Integer, WidgetModule> modules = new LinkedHashMap<>();
    long lastUpdateTime = -1L;
    private volatile Looper looper;

    /**
     * Last day/night value written to preferences, so the store is written only when the value
     * changes.
     */
    boolean isDaytime = true;

    CharSequence lastDateText = null;
    protected CharSequence label = null;
    protected int retryCount = 0;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // The application context outlives the service and is used for preferences, the widget
        // manager, the loader and PendingIntents.
        context = getApplicationContext();
        settingsStore = new WidgetPreferences(context);
        appWidgetManager = AppWidgetManager.getInstance(context);
        widgetComponent = new ComponentName(context, WidgetProvider.class);
        powerManager = (PowerManager) getSystemService(POWER_SERVICE);

        settingsStore = new WidgetPreferences(getApplicationContext());
        calendar = Calendar.getInstance();

        PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
        // Records the screen state at creation; later callbacks use it to decide whether to post
        // work.
        screenState = pm.isScreenOn() ? ServiceState.RUNNING : ServiceState.SLEEPING;

        // Setting up the worker thread and the processing message handler.
        HandlerThread thread = new HandlerThread(getClass().getSimpleName() + "Thread",
                Process.THREAD_PRIORITY_BACKGROUND);
        // The thread must be started before getLooper, which waits until the thread has prepared
        // its looper.
        thread.start();
        WidgetMessageHandler callback = new WidgetMessageHandler(this);
        looper = thread.getLooper();
        handler = new Handler(looper, callback);

        dataManager = new CacheLoader(context);
        // The cast picks the ContentListener role of this class for the loader's result callbacks.
        dataManager.setListener((ContentListener) this);

        refresher = (new RefreshScheduler());
        refresher.register(this, this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // 依頼を確認し，サービス停止でなければ通常起動します.
        String action = intent != null ? intent.getAction() : null;
        // A stop request sets the flag first so stopIfUnused cancels the minute alarm whether or
        // not widget instances remain.
        if ("com.cfinc.decopic.widget.action_stop_service".equals(action)) {
            stopRequested = true;
            stopIfUnused();
        } else {
            if (active) {
                // The minute alarm is rescheduled on every start except the alarm's own delivery,
                // which would only reset the same repeating alarm.
                if (!"com.cfinc.decopic.widget.ACTION_DATE_UPDADE".equals(action))
                    scheduleDateUpdate();
                if (screenState == ServiceState.RUNNING)
                    handler.sendEmptyMessage(0);
            }
        }
        // A second pass over the action handles action-specific work independently of the first
        // branch.
        if (TextUtils.isEmpty(action)) {
            boolean prepareUpdate = !active;
            if (prepareUpdate)
                flushUpdate();

        } else if ("com.cfinc.decopic.widget.ACTION_DATE_UPDADE".equals(action)) {
            boolean prepareDateUpdate = !active && screenState != ServiceState.SLEEPING;
            if (prepareDateUpdate)
                handler.sendEmptyMessage(9);
        } else if ("com.cfinc.decopic.widget.action_reload_module".equals(action)) {
            // The module index arrives as arg1 of message 515, the code dispatchModuleEvent maps
            // to startRequest; -1 means the extra was absent.
            int index = intent.getIntExtra("com.cfinc.decopic.widget.EXTRA_MODULE_INDEX", -1);
            if (index != -1) {
                handler.obtainMessage(515, index, 0).sendToTarget();
            }
        }
        // START_STICKY asks the system to recreate the service after it is killed, which is why a
        // null intent must be handled above.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // Shuts down in reverse order of setup: stop refresh callbacks, cancel and stop the
        // loader, then end the worker looper so its thread can exit.
        refresher.unregister(this);
        dataManager.cancelAll();
        dataManager.shutdown();
        looper.quit();

        super.onDestroy();
    }

    /**
     * Cancelling first relies on createPendingIntent building an equal PendingIntent (same request
     * code and action), so only one repeating alarm exists.
     */
    protected void scheduleDateUpdate() {
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        if (alarmManager != null) {
            PendingIntent dateIntent = createPendingIntent(WidgetClickTarget.DATEUPDATE);
            alarmManager.cancel(dateIntent);
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());
            // Moves to the next minute, then sets seconds to 0 and millis to 100, e.g. 10:15:42
            // gives a first trigger at 10:16:00.100 and then one every 60 000 ms.
            calendar.roll(Calendar.MINUTE, true);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 100);
            // RTC does not wake the device, so alarms that fall due while it sleeps are delivered
            // when it next wakes.
            alarmManager.setRepeating(AlarmManager.RTC, calendar.getTimeInMillis(), 1000L * 60L, dateIntent);
        }
    }

    protected void stopIfUnused() {
        // With no placed widget instances left, the service treats the call as a stop request even
        // if none was sent.
        if (appWidgetManager.getAppWidgetIds(widgetComponent).length == 0)
            stopRequested = true;

        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        if (alarmManager != null) {
            if (stopRequested)
                alarmManager.cancel(createPendingIntent(WidgetClickTarget.DATEUPDATE));
        }
        // Message 1 is sent in both cases; the worker handler decides what follows from
        // stopRequested.
        handler.sendEmptyMessage(1);
    }

    private PendingIntent createPendingIntent(WidgetClickTarget target) {
        Context context = getApplicationContext();
        Intent intent = new Intent(context, getClass());
        // Distinct offsets keep the PendingIntents apart: base+256 for settings, base+512 for
        // search, base alone for the date alarm.
        int requestCode = requestCodeBase;
        switch (target) {
            case SETTING:
                requestCode += 256;
                intent.setAction(Intent.ACTION_VIEW);
                intent.putExtra("WidgetSettingsActivity", "setting");
                break;
            case SEARCHBOX:
                requestCode += 512;
                intent.setAction(Intent.ACTION_VIEW);
                intent.putExtra("SearchActivity", "search");
                break;
            case DATEUPDATE:
                intent.setAction("com.cfinc.decopic.widget.ACTION_DATE_UPDADE");
                break;
            default:
                // Any other target gets an empty intent, which still yields a PendingIntent with
                // the base request code.
                intent = new Intent();
                break;
        }
        // FLAG_UPDATE_CURRENT replaces the extras of an existing matching PendingIntent rather
        // than creating a second one.
        return PendingIntent.getService(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Uses the view id as the request code so each button keeps its own PendingIntent; an id that
     * matches no branch gets an intent with no target class.
     */
    void bindClickIntent(int layoutid, RemoteViews view) {
        Intent intent = new Intent();

        if (layoutid == R.id.widget_search_box) {
            intent.setClass(context, SearchActivity.class);//検索Activityクラスへ
        } else if (layoutid == R.id.widget_setting_feed_button) {
            intent.setClass(context, WidgetNewsListActivity.class);
        } else if (layoutid == R.id.widget_setting_button) {
            intent.setClass(context, WidgetSettingsActivity.class);
        }

        PendingIntent pendingIntent = PendingIntent.getActivity(context, layoutid, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        view.setOnClickPendingIntent(layoutid, pendingIntent);
        return;
    }


    @Override
    public void onResult(int status, String error, String filePath, int moduleType, List<byte[]> results, int count) {
        // Results are dropped while the screen is off, so nothing is queued for a widget no one
        // can see.
        if (screenState != ServiceState.SLEEPING && powerManager.isScreenOn()) {
            // An empty result list sends null data rather than failing.
            byte[] data = results.size() > 0 ? results.get(0) : null;
            // Packs the result into message 2; the bundle keys do not match the parameter names:
            // "Url" carries error, "Status" carries count and "Flags" carries moduleType.
            Message message = handler.obtainMessage(2, filePath);
            Bundle bundle = message.getData();
            bundle.putInt("Code", status);
            bundle.putString("Url", error);
            bundle.putString("CacheGroup", filePath);
            bundle.putByteArray("Data", data);
            bundle.putInt("Status", count);
            bundle.putInt("Flags", moduleType);
            message.sendToTarget();
        }
    }


    final boolean dispatchToModules(int event) {
        boolean changed = false;
        for (WidgetModule module : modules.values()) {
            // The non-short-circuit |= calls dispatchModuleEvent for every module, even after one
            // has already reported a change.
            changed |= dispatchModuleEvent(module, event);
        }
        return changed;
    }

    /**
     * Returns true only for events whose module call reports a visible change; 515, 7, 258 and
     * unknown codes always return false.
     */
    boolean dispatchModuleEvent(WidgetModule module, int event) {
        boolean changed = false;
        switch (event) {
            case 515:
                module.startRequest();
                break;
            case 7:
                module.checkCacheExpire();
                break;
            case 516:
                changed |= module.moduleClicked();
                break;
            case 259:
                changed |= module.timeChanged();
                break;
            case 260:
                changed |= module.dateChanged(lastDateText);
                break;
            case 257:
                changed |= module.resume();
                break;
            case 258:
                module.pause();
                module.stopRequest();
                break;
        }
        return changed;
    }

    protected void setEcoMode(int newMode) {
        // Modules are told only on a real change, and the field is updated after all modules have
        // the new value.
        if (ecoMode != newMode) {
            for (WidgetModule module : modules.values()) {
                module.setEcoMode(newMode);
            }
            ecoMode = newMode;
        }
    }

    final void initModules() {
        // The map fixes creation order: WEATHER then FEED, each tied to the view id it will draw
        // into.
        LinkedHashMap<String, Integer> factory = new LinkedHashMap<String, Integer>();
        factory.put("WEATHER", R.id.widget_module_weather);
        factory.put("FEED", R.id.widget_setting_feed);
        ArrayList<WidgetModule> queued = new ArrayList<WidgetModule>();
        for (Map.Entry<String, Integer> e : factory.entrySet()) {
            String type = e.getKey();
            int id = e.getValue();
            WidgetModule module = WidgetModuleRegistry.createModule(this, getClass(), type);
            if (module != null) {
                module.initialize("YOUR_APP_ID", id, requestCodeBase, ecoMode);
                module.setOnModuleListener(this);
                queued.add(module);
                modules.put(id, module);
            } else {
                // A type the registry cannot build has its id removed, so a module left from an
                // earlier call stops getting events.
                modules.remove(id);
            }
        }
        // Requests start only after every created module is in the map and has its listener set.
        for (WidgetModule module : queued)
            module.startRequest();
        factory.clear();
        queued.clear();
    }

    final boolean isDaytime() {
        // Hours 0-16 count as day and 17-23 as night; it reads the shared calendar, so the result
        // reflects the time last set by updateClock, not the current time.
        return calendar.get(Calendar.HOUR_OF_DAY) < 17;
    }

    /**
     * Writes to preferences only on a transition, e.g. the first check at or after 17:00 following
     * a daytime check saves false once.
     */
    final void updateDaytimeState() {
        if (!isDaytime()) {
            if (isDaytime) {
                isDaytime = false;
                settingsStore.saveIconTime(isDaytime);
            }
        } else {
            if (!isDaytime) {
                isDaytime = true;
                settingsStore.saveIconTime(isDaytime);
            }
        }
    }

    @Override
    public boolean sendRequest(int status, String error, HashMap<String, String> filePath, String filePath2, int count, int moduleType, int cacheTime) {
        boolean result = false;

        // Returns false without queuing while the screen is off, so the calling module knows the
        // request was not sent.
        if (!powerManager.isScreenOn()) {
        } else {
            dataManager.enqueueRequest(error, filePath2, filePath, count, moduleType, cacheTime);
            result = true;
        }
        return result;
    }

    @Override
    public void cancelRequest(String url) {
        dataManager.cancelGroup(url);
    }

    @Override
    public void flushUpdate() {
        ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.ProcessErrorStateInfo> stateInfos = activityManager.getProcessesInErrorState();
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        // Skips the update when the system reports low memory or any process is not responding.
        if (!memoryInfo.lowMemory) {
            if (stateInfos != null) {
                for (ActivityManager.ProcessErrorStateInfo info : stateInfos) {
                    if (info.condition == ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING)
                        return;
                }
            }
            if (screenState == ServiceState.RUNNING) {
                // Removing any pending message 3 before sending a new one collapses repeated calls
                // into one pending update.
                if (handler.hasMessages(3))
                    handler.removeMessages(3);
                handler.sendEmptyMessage(3);
            }
        }
    }

    @Override
    public void cacheResponse(String s, String s2, byte[] bytes) {
        dataManager.putContent(s, s2, bytes);
    }

    @Override
    public void deleteCache(String error) {
        dataManager.removeContent(error);

    }

    @Override
    public void postCallback(Runnable runnable, long timeMillis) {
        // Runnables posted here run on the worker thread, the same thread that handles the
        // service's messages.
        handler.postDelayed(runnable, timeMillis);
    }

    @Override
    public void cancelCallback(Runnable runnable) {
        handler.removeCallbacks(runnable);
    }

    @Override
    public void clearPending() {
        for (WidgetModule module : modules.values()) {
            module.removeRemoteView();
        }
    }

    protected RemoteViews createRemoteViews(int widgetLayoutId) {
        return new RemoteViews(getPackageName(), widgetLayoutId);
    }

    protected void updateClock(RemoteViews rv) {
        calendar.setTimeInMillis(System.currentTimeMillis());
        // "k:mm" writes the hour without padding and the minutes with two digits, e.g. "9:05" or
        // "14:30".
        String datetime = DateFormat.format("k:mm", calendar).toString();

        // The colon's index is the hour's digit count, which picks the split below.
        int length = datetime.indexOf(":");
        if (length > 1) {
            // For "14:30" the colon is at 2, giving hourTens 1 and hourOnes 4; for "9:05" it is at
            // 1, giving 0 and 9.
            hourTens = Integer.valueOf(datetime.substring(0, 1));  // 十の位
            hourOnes = Integer.valueOf(datetime.substring(1, length));  // 一の位
        } else {
            hourTens = 0;
            hourOnes = Integer.valueOf(datetime.substring(0, length));  // 一の位
        }

        // Minutes always occupy the two characters after the colon, so "9:05" gives minuteTens 0
        // and minuteOnes 5.
        minuteTens = Integer.valueOf(datetime.substring(length + 1, length + 2));  // 十の位
        minuteOnes = Integer.valueOf(datetime.substring(length + 2));  // 一の位

        // 月
        int month = calendar.get(Calendar.MONTH) + 1;
        // Calendar.MONTH is zero-based, hence the +1; November gives "11", tens 1 and ones 1.
        if (month < 10) {
            monthTens = 0;
            monthOnes = month;
        } else {
            datetime = Integer.toString(month);
            monthTens = Integer.valueOf(datetime.substring(0, 1));
            monthOnes = Integer.valueOf(datetime.substring(1, 2));
        }

        // 日
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // Day 25 becomes "25", giving dayTens 2 and dayOnes 5; single-digit days get a leading 0
        // digit.
        if (day < 10) {
            dayTens = 0;
            dayOnes = day;
        } else {
            datetime = Integer.toString(day);
            dayTens = Integer.valueOf(datetime.substring(0, 1));
            dayOnes = Integer.valueOf(datetime.substring(1, 2));
        }

        rv.setImageViewResource(R.id.widgely_month1, dateDigitIconResId(monthTens));
        rv.setImageViewResource(R.id.widgely_month2, dateDigitIconResId(monthOnes));
        rv.setImageViewResource(R.id.widgely_day1, dateDigitIconResId(dayTens));
        rv.setImageViewResource(R.id.widgely_day2, dateDigitIconResId(dayOnes));

        rv.setImageViewResource(R.id.widgely_week, weekdayIconResId());

        rv.setImageViewResource(R.id.widgely_hour1, timeDigitIconResId(hourTens));
        rv.setImageViewResource(R.id.widgely_hour2, timeDigitIconResId(hourOnes));
        rv.setImageViewResource(R.id.widgely_minute1, timeDigitIconResId(minuteTens));
        rv.setImageViewResource(R.id.widgely_minute2, timeDigitIconResId(minuteOnes));

        return;
    }


    //曜日
    private int weekdayIconResId() {
        // Reads a fresh Calendar rather than the shared field, so the weekday comes from the
        // current time on its own.
        Calendar cal = Calendar.getInstance();
        switch (cal.get(Calendar.DAY_OF_WEEK)) {
            case Calendar.SUNDAY:
                return R.drawable.dita_theme1_day_sunday;
            case Calendar.MONDAY:
                return R.drawable.dita_theme1_day_monday;
            case Calendar.TUESDAY:
                return R.drawable.dita_theme1_day_tuesday;
            case Calendar.WEDNESDAY:
                return R.drawable.dita_theme1_day_wednesday;
            case Calendar.THURSDAY:
                return R.drawable.dita_theme1_day_thursday;
            case Calendar.FRIDAY:
                return R.drawable.dita_theme1_day_friday;
            case Calendar.SATURDAY:
                return R.drawable.dita_theme1_day_saturday;
        }
        return 0;
    }


    //日
    private int dateDigitIconResId(int day) {
        // Callers pass only single digits; any value outside 0-9 returns 0 instead of a drawable.
        switch (day) {
            case 0:
                return R.drawable.dita_theme1_day_0;
            case 1:
                return R.drawable.dita_theme1_day_1;
            case 2:
                return R.drawable.dita_theme1_day_2;
            case 3:
                return R.drawable.dita_theme1_day_3;
            case 4:
                return R.drawable.dita_theme1_day_4;
            case 5:
                return R.drawable.dita_theme1_day_5;
            case 6:
                return R.drawable.dita_theme1_day_6;
            case 7:
                return R.drawable.dita_theme1_day_7;
            case 8:
                return R.drawable.dita_theme1_day_8;
            case 9:
                return R.drawable.dita_theme1_day_9;
        }
        return 0;
    }


    //時分
    private int timeDigitIconResId(int num) {
        switch (num) {
            case 0:
                return R.drawable.dita_theme1_time_0;
            case 1:
                return R.drawable.dita_theme1_time_1;
            case 2:
                return R.drawable.dita_theme1_time_2;
            case 3:
                return R.drawable.dita_theme1_time_3;
            case 4:
                return R.drawable.dita_theme1_time_4;
            case 5:
                return R.drawable.dita_theme1_time_5;
            case 6:
                return R.drawable.dita_theme1_time_6;
            case 7:
                return R.drawable.dita_theme1_time_7;
            case 8:
                return R.drawable.dita_theme1_time_8;
            case 9:
                return R.drawable.dita_theme1_time_9;
        }
        return 0;
    }

    @Override
    public void onRefreshStart() {
        // 257 is the code dispatchModuleEvent maps to resume, and 258 to pause plus stopRequest.
        handler.sendEmptyMessage(257);
    }

    @Override
    public void onRefreshFinish() {
        handler.sendEmptyMessage(258);
    }

    @Override
    public void onError() {
        // When inactive, an error reschedules the minute alarm and, unless the screen is sleeping,
        // posts 259, the time-changed module event.
        if (!active)
            scheduleDateUpdate();
        boolean invalidate = !active && screenState != ServiceState.SLEEPING;
        if (invalidate)
            handler.sendEmptyMessage(259);
    }

    private int lastProgress = 0;

    @Override
    public void onPageProgress(int page, int target, int progress) {
        // Requiring target > 0 avoids dividing by zero; a report is sent only when the raw
        // progress or the page differs from what was last seen.
        if (target > 0 && (progress != lastProgress || page != currentIndex)) {
            // The raw value is stored before scaling, so the next comparison is raw against raw.
            lastProgress = progress;
            // Integer percentage, e.g. progress 30 of target 120 gives 25, sent as arg2 of message
            // 262 with the page as arg1.
            progress = 100 * progress / target;
            handler.obtainMessage(262, page, progress).sendToTarget();
        }
    }

    @Override
    public void onItemsLoaded(List<String> items) {
        boolean invalidate = !active && screenState != ServiceState.SLEEPING;
        if (invalidate) {
            for (String item : items) {
                // Each item becomes its own message 4, handled one at a time on the worker thread
                // in list order.
                handler.obtainMessage(4, item).sendToTarget();
            }
        }
    }
}
