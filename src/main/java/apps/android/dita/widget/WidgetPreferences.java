/*
 * Stores widget settings in the "cf_widget_prefs" SharedPreferences file. Each write is committed
 * first and then reported in one broadcast. The broadcast carries the module names derived from
 * the changed keys through toModuleKey. No broadcast is sent when none of the changed keys maps to
 * a module. Reads return null, false, or a caller-given default when a key is absent.
 */
package apps.android.dita.widget;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

public class WidgetPreferences {
    private static final String[] tagNames = { "Object" };
    private static final Object lock = new Object();
    private Context context = null;
    private final String filePath;

    /**
     * A public static set shared by all instances; the static block seeds it with one key.
     */
    public static HashSet<String> settingKeys = new HashSet<String>(); //どこを設定とみるか！の情報をもつ
    static {
        settingKeys.add("widget_setting");
    }

    public WidgetPreferences(Context c) {
        context = c;
        filePath = Environment.getExternalStorageDirectory().getPath() + "/data/com.cfinc.decopic.widget/decopic_widget.txt";
    }

    /**
     * All three values are committed together, but only "weather_location" maps to a module, so
     * the broadcast lists just "weather".
     */
    public void saveLocation(String location, String latitude, String longitude) {
        Map<String, String> prefs = new HashMap<String, String>();
        prefs.put("weather_location", location);
        prefs.put("weather_latitude", latitude);
        prefs.put("weather_longitude", longitude);

        savePreferences(prefs, false);
    }

    public void saveIconTime(boolean iconTime) {
        saveBoolean("weather_icon_time", iconTime);
    }

    public void savePreferences(Map<String, String> prefs, boolean isMainApp) {
        // Mode 0 is Context.MODE_PRIVATE, so only this app's processes can read the file.
        SharedPreferences sharePrefs = context.getSharedPreferences("cf_widget_prefs", 0);
        SharedPreferences.Editor editor = sharePrefs.edit();
        for (String key : prefs.keySet()) {
            // A null value passed to putString removes that key instead of storing it.
            editor.putString(key, prefs.get(key));
        }
        // commit() writes synchronously, so receivers of the broadcast sent next already see the
        // new values.
        editor.commit();
        broadcastChanges(prefs);
    }

    public void saveBoolean(String key, boolean b) {
        SharedPreferences sharePrefs = context.getSharedPreferences("cf_widget_prefs", 0);
        SharedPreferences.Editor editor = sharePrefs.edit();
        editor.putBoolean(key, b);
        editor.commit();
        // For example, saving "weather_icon_time" broadcasts the list ["weather_time"].
        broadcastKeyChange(key);
    }

    private ArrayList<String> changedModuleKeys(Map<String, String> prefs) {
        // The order follows HashMap iteration and is unspecified. The list holds no duplicates,
        // because map keys are distinct and each module name comes from exactly one key.
        ArrayList<String> moduleKeys = new ArrayList<String>();
        for (String key : prefs.keySet()) {
            String moduleKey = toModuleKey(key);
            if (moduleKey != null) {
                moduleKeys.add(moduleKey);
            }
        }
        return moduleKeys;
    }

    private String toModuleKey(String key) {
        if ("weather_location".equals(key)) {
            return "weather";
        } else if ("module_setting_4x1".equals(key)) {
            return "module_4x1";
        }else if ("weather_icon_time".equals(key)) {
            return "weather_time";
        }
        // Keys with no module, such as "weather_latitude", give null and are left out of the
        // broadcast.
        return null;
    }

    private void broadcastChanges(Map<String, String> prefs) {
        ArrayList<String> moduleKeys = changedModuleKeys(prefs);
        // An empty list means no watched setting changed, so nothing is sent.
        if (moduleKeys.size() > 0) {
            Intent intent = new Intent("com.cfinc.decopic.widget.ACTION_PREFERENCE_CHANGED");
            intent.putStringArrayListExtra("jp.co.weltalin.android.cf_widget.EXTRA_PREFERENCE_CHANGED", moduleKeys);
            context.sendBroadcast(intent);
        }
    }

    private void broadcastKeyChange(String key) {
        Map<String, String> hm = new HashMap<String, String>();
        // Only the key matters to changedModuleKeys, so the value is just a placeholder.
        hm.put(key, "");
        broadcastChanges(hm);
        hm.clear();
    }

    public String getLocation() {
        return getStringPreference("weather_location", false);
    }

    public String getLatitude() {
        return getStringPreference("weather_latitude", false);
    }

    public String getLongitude() {
        return getStringPreference("weather_longitude", false);
    }

    public boolean isSavingEnergyMode() {
        return getBooleanPreference("saving_energy_mode");
    }

    public boolean isIconTimeEnabled() {
        // Icon time counts as enabled until it is explicitly saved as false.
        return getBooleanPreferenceWithDefault("weather_icon_time", true);
    }

    public String getStringPreference(String key, boolean isMainApp) {
        SharedPreferences sharePrefs = context.getSharedPreferences("cf_widget_prefs", 0);
        // Returns null for a missing key; an empty stored string comes back unchanged.
        String s = sharePrefs.getString(key, null);

        if (s!=null && s.length()>0) {
        }
        return s;
    }

    public boolean getBooleanPreference(String key) {
        SharedPreferences sharePrefs = context.getSharedPreferences("cf_widget_prefs", 0);
        return sharePrefs.getBoolean(key, false);
    }

    public boolean getBooleanPreferenceWithDefault(String key, boolean defaultVal) {
        SharedPreferences sharePrefs = context.getSharedPreferences("cf_widget_prefs", 0);
        // getBoolean throws ClassCastException if the key was stored as a different type, such as
        // a String through savePreferences.
        return sharePrefs.getBoolean(key, defaultVal);
    }
}
