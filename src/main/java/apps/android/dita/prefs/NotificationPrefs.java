/*
 * Records notification scheduling state and install and startup history in the "notification"
 * preferences file. It holds a scheduled flag, first-install and startup times, the current
 * version string and its startup time, a schedule kept as a JSON array string, new-user and
 * new-notice flags, and per-device flags for whether the local-push schedule and release events
 * were sent. Every setter uses apply, and getters fall back to false, 0 or "" when a key is
 * absent.
 */
package apps.android.dita.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class NotificationPrefs {

    private static SharedPreferences preferences;

    public NotificationPrefs(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("notification", Context.MODE_PRIVATE);
    }

    /**
     * Declared final, so subclasses can't override it.
     */
    public final void setScheduled(boolean b) {
        preferences.edit().putBoolean("is_scheduled", b).apply();
    }

    public final void setFirstInstalledDatetime(long datetime) {
        preferences.edit().putLong("first_installed_datetime", datetime).apply();
    }

    public final void setFirstInstalledVersion(String version) {
        preferences.edit().putString("first_installed_version", version).apply();
    }

    public final void setFirsttimeStartupDatetime(long datetime) {
        preferences.edit().putLong("firsttime_startup_datetime", datetime).apply();
    }

    public final void setCurrentVersion(String version) {
        preferences.edit().putString("current_version", version).apply();
    }

    public final void setCurrentVersionStartupDatetime(long datetime) {
        preferences.edit().putLong("current_version_startup_datetime", datetime).apply();
    }

    /**
     * Stored as raw text; turning it into a JSON array is left to the caller.
     */
    public final void setScheduleJsonArrayString(String s) {
        preferences.edit().putString("schedule_json_array_string", s).apply();
    }

    public final void setNewUser(boolean b) {
        preferences.edit().putBoolean("is_new_user", b).apply();
    }

    /**
     * The key is the fixed prefix plus the device id, so each id gets its own flag: id "abc" gives
     * "is_localpush_schedule_send_flurry_abc".
     */
    public final void setLocalPushScheduleFlurrySent(String deviceId, boolean isSent) {
        preferences.edit().putBoolean("is_localpush_schedule_send_flurry_" + deviceId, isSent).apply();
    }

    /**
     * Same scheme with the release prefix, kept apart from the schedule flag for the same device.
     */
    public final void setLocalPushReleaseFlurrySent(String deviceId, boolean isSent) {
        preferences.edit().putBoolean("is_localpush_release_send_flurry_" + deviceId, isSent).apply();
    }

    public final boolean isScheduled() {
        return preferences.getBoolean("is_scheduled", false);
    }

    /**
     * Returns 0 when nothing was recorded; otherwise it returns whatever time value the caller
     * stored.
     */
    public final long getFirstInstalledDatetime() {
        return preferences.getLong("first_installed_datetime", 0);
    }

    public final long getFirsttimeStartupDatetime() {
        return preferences.getLong("firsttime_startup_datetime", 0);
    }

    public final String getCurrentVersion() {
        return preferences.getString("current_version", "");
    }

    public final long getCurrentVersionStartupDatetime() {
        return preferences.getLong("current_version_startup_datetime", 0);
    }

    public String getScheduleJsonArrayString() {
        return preferences.getString("schedule_json_array_string", "");
    }

    public boolean isNewUser() {
        return preferences.getBoolean("is_new_user", false);
    }

    public boolean isLocalPushScheduleFlurrySent(String deviceId) {
        return preferences.getBoolean("is_localpush_schedule_send_flurry_" + deviceId, false);
    }

    public boolean isLocalPushReleaseFlurrySent(String deviceId) {
        return preferences.getBoolean("is_localpush_release_send_flurry_" + deviceId, false);
    }

    public final void setNewNotice(boolean isNew) {
        // The key begins with a space; the setter and getter must use the identical string for the
        // flag to round-trip.
        preferences.edit().putBoolean(" is_newnotice", isNew).apply();
    }

    public boolean isNewNotice() {
        return preferences.getBoolean(" is_newnotice", false);
    }

    /**
     * Returns an empty string when no token is stored.
     */
    public String getToken() {
        return preferences.getString("token", "");
    }

}
