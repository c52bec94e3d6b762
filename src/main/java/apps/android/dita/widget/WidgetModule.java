/*
 * Base for widget modules that draw RemoteViews and fetch data through a ModuleListener, which
 * must be set with setOnModuleListener before any request or timer call. initialize stores the
 * base URL, slot index and request-code base; index and base are summed into PendingIntent request
 * codes. Subclasses supply rendering, requests and response handling. This class keeps the eco
 * mode and measures cache age from markRequestTime against getCacheDuration.
 */
package apps.android.dita.widget;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.widget.RemoteViews;

public abstract class WidgetModule {
    /**
     * setEcoMode reacts to each of these three modes, and subclasses use them to pick refresh and
     * cache durations.
     */
    public static final int ECO_MODE_NORMAL = 1;

    public static final int ECO_MODE_LONGLIFE = 2;

    public static final int ECO_MODE_NOUPDATE = 3;

    public static final int WIDGET_MODULE_ICON = 0;

    public static final int WIDGET_MODULE_FEED = 1;

    public static final int WIDGET_MODULE_EXTRA = 2;

    public static final int WIDGET_MODULE_RECOMEND = 3;

    /**
     * Time units in milliseconds, e.g. _HOUR is 3,600,000.
     */
    public static final int _SECOND = 1000;

    public static final int _MINUTE = 60 * _SECOND;

    public static final int _HOUR = 60 * _MINUTE;

    protected RemoteViews remoteViews = null;

    protected Context context = null;

    protected Class<? extends Service> serviceClass = null;

    protected ModuleListener listener = null;

    protected String baseUrl = null;

    protected int index = -1;

    protected int requestCodeBase = 0;

    protected String lastKey = null;

    protected String lastUrl = null;

    protected String requestUrl = null;

    protected boolean requesting = false;

    /**
     * -1 means no successful request yet, which getRemainingCacheTime treats as expired.
     */
    protected long lastRequestTime = -1;

    protected int ecoMode = ECO_MODE_NORMAL;

    public WidgetModule(Context context, Class<? extends Service> serviceClass) {
        this.context = context;
        this.serviceClass = serviceClass;
    }

    public void setOnModuleListener(ModuleListener listener) {
        this.listener = listener;
    }

    /**
     * This overload leaves ecoMode at its current value.
     */
    public void initialize(String baseUrl, int index, int requestCodeBase) {
        this.baseUrl = baseUrl;
        this.index = index;
        this.requestCodeBase = requestCodeBase;
    }

    public void initialize(String baseUrl, int index, int requestCodeBase,
            int ecoMode) {
        this.baseUrl = baseUrl;
        this.index = index;
        this.requestCodeBase = requestCodeBase;
        this.ecoMode = ecoMode;
    }
    
    /**
     * Resets shared state and then calls the subclass's stopRequest, so listener must still be set
     * here.
     */
    public void uninitialize() {
        remoteViews = null;
        baseUrl = null;
        index = -1;
        requestCodeBase = 0;
        lastKey = null;
        lastUrl = null;
        stopRequest();
    }

    public void setIndex(int index) {
        if (this.index != index) {
            remoteViews = null;
            this.index = index;
        }
    }

    /**
     * Acts only on a real change. Switching to NORMAL deletes expired data and requests; LONGLIFE
     * requests only when leaving NOUPDATE; NOUPDATE stops any request.
     */
    public void setEcoMode(int ecoMode) {
        if (this.ecoMode != ecoMode) {
            int oldEcoMode = this.ecoMode;
            this.ecoMode = ecoMode;
            switch (ecoMode) {
            case ECO_MODE_NORMAL:
                if (isCacheExpired())
                    deleteResponseCache();
                startRequest();
                break;
            case ECO_MODE_LONGLIFE:
                if (oldEcoMode == ECO_MODE_NOUPDATE)
                    startRequest();
                break;
            case ECO_MODE_NOUPDATE:
                stopRequest();
                break;
            }
        }
    }
    
    public abstract int getModuleType();

    public boolean resume() {
        return false;
    }

    public void pause() {
    }

    public boolean start() {
        return false;
    }

    public void stop() {
    }

    public boolean preferenceChanged(String key) {
        return false;
    }

    public boolean receivedAction(String action) {
        return false;
    }

    public boolean moduleClicked() {
        return false;
    }

    public boolean timeChanged() {
        return false;
    }

    public boolean dateChanged(CharSequence dateFormat) {
        return false;
    }

    public void removeRemoteView() {
        remoteViews = null;
    }

    public abstract RemoteViews getRemoteView();

    public abstract int getModuleImageResource();

    public abstract void startRequest();

    public abstract void stopRequest();

    public abstract void checkCacheExpire();

    public abstract void processResponse(int private_module_id, String url,
            String key, byte[] response, int status, int private_state);

    public abstract void deleteResponseCache();

    public abstract boolean hasCacheGroup(String key);

    protected abstract int getCacheDuration();

    protected void createRemoteViews(int layout) {
        remoteViews = new RemoteViews(context.getPackageName(), layout);
    }

    /**
     * FLAG_UPDATE_CURRENT replaces the extras of an existing matching PendingIntent, so the latest
     * URL passed here wins.
     */
    protected PendingIntent getBrowserPendingIntent(String url) {
        Context c = context.getApplicationContext();
        Intent intent = createBrowserIntent(url);
        return PendingIntent.getActivity(c, requestCodeBase + index, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private Intent createBrowserIntent(String url) {
        Context c = context.getApplicationContext();
        Intent intent = new Intent(c, WidgetBrowserActivity.class);
        intent.putExtra("intent_search_url", url);
        return intent;
    }

    /**
     * Targets serviceClass with the reload action and carries this module's index as an extra.
     */
    protected PendingIntent getReloadPendingIntent() {
        Context c = context.getApplicationContext();
        Intent intent = new Intent(c, serviceClass);

        intent.setAction("com.cfinc.decopic.widget.action_reload_module");
        intent.putExtra("com.cfinc.decopic.widget.EXTRA_MODULE_INDEX", index);

        return PendingIntent.getService(c, requestCodeBase + index, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
    }

    protected PendingIntent getSettingsPendingIntent(int moduleId) {
        Context c = context.getApplicationContext();
        Intent intent = new Intent(c, WidgetSettingsActivity.class);

        intent.setAction(Intent.ACTION_VIEW);
        intent.putExtra("com.cfinc.decopic.widget.EXTRA_SETTINGS_ACTION", moduleId);
        return PendingIntent.getActivity(c, requestCodeBase + index, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * elapsedRealtime keeps counting through sleep and ignores wall-clock changes, so cache age is
     * unaffected when the user changes the time.
     */
    protected void markRequestTime() {
        lastRequestTime = SystemClock.elapsedRealtime();
    }

    protected boolean isCacheExpired() {
        return getRemainingCacheTime() == 0;
    }

    /**
     * Example: with a 31-minute duration and a request 30 minutes ago, this returns 60,000 ms;
     * before any request, or after expiry, it returns 0.
     */
    protected int getRemainingCacheTime() {
        if (lastRequestTime > 0) {
            long current = SystemClock.elapsedRealtime();
            return (int) Math.max(0, lastRequestTime + getCacheDuration()
                    - current);
        }

        return 0;
    }
}
