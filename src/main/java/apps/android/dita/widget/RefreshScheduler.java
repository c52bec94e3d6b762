package apps.android.dita.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

/**
 * Hands the system's events to the widget service: screen on and off, a change of the time or
 * the time zone, a change of the widget's preferences, and the battery's state.
 */
public class RefreshScheduler extends BroadcastReceiver {
    private WidgetCallback callback;

    public void register(Context context, WidgetCallback callback) {
        this.callback = callback;
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_TIME_CHANGED);
        filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        filter.addAction("com.cfinc.decopic.widget.ACTION_PREFERENCE_CHANGED");
        filter.addAction(Intent.ACTION_BATTERY_CHANGED);
        context.registerReceiver(this, filter);
    }

    public void unregister(Context context) {
        context.unregisterReceiver(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (Intent.ACTION_SCREEN_ON.equals(action)) {
            callback.onRefreshStart();
        } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
            callback.onRefreshFinish();
        } else if (Intent.ACTION_TIME_CHANGED.equals(action) || Intent.ACTION_TIMEZONE_CHANGED.equals(action)) {
            callback.onError();
        } else if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {
            callback.onPageProgress(intent.getIntExtra(BatteryManager.EXTRA_STATUS, 0),
                    intent.getIntExtra(BatteryManager.EXTRA_SCALE, 0), intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0));
        } else {
            callback.onItemsLoaded(intent.getStringArrayListExtra("jp.co.weltalin.android.cf_widget.EXTRA_PREFERENCE_CHANGED"));
        }
    }
}
