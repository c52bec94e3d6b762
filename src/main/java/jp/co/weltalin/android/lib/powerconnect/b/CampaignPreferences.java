/*
 * Process-wide preference store for campaign state, named "power_connect_preference". init must be
 * called once with a Context before getInstance, which throws otherwise. Per campaign id it keeps
 * a don't-show flag and the last notification time, and it also keeps one JSON URL setting.
 */
package jp.co.weltalin.android.lib.powerconnect.b;

import android.content.Context;

import jp.co.weltalin.android.lib.util.Preferences;

public class CampaignPreferences extends Preferences {
    private static CampaignPreferences instance = null;

    private CampaignPreferences(Context context) {
        super(context, "power_connect_preference");
    }

    public static final synchronized CampaignPreferences getInstance() {
        if (instance == null) {
            throw new RuntimeException("Do call after 'init' method.");
        }
        return instance;
    }

    public static final synchronized void init(Context context) {
        if (instance == null) {
            // Later init calls keep the first instance and ignore their context.
            instance = new CampaignPreferences(context);
        }
    }

    private String dontShowKey(String campaignId) {
        // For example, campaign id "abc" gives key_power_connect_dialog_dont_show_abc; each
        // campaign gets its own key.
        return String.format("key_power_connect_dialog_dont_show_%s", campaignId);
    }

    private String notificationShownKey(String campaignId) {
        return String.format("key_power_connect_notification_showed_time_%s", campaignId);
    }

    // 以下publicなメソッド

    public void disableDialog(String campaignId) {
        // Only ever set to true; nothing in this class clears it.
        putBoolean(dontShowKey(campaignId), true);
    }

    public String getJsonUrl() {
        String defaultValue = null;
        return getString("key_json_url", defaultValue);
    }

    public boolean isDialogDisabled(String campaignId) {
        return getBoolean(dontShowKey(campaignId), false);
    }

    public void markNotificationShown(String campaignId) {
        // Stored as epoch milliseconds, which canNotify subtracts from the current time.
        putLong(notificationShownKey(campaignId), System.currentTimeMillis());
    }

    public long getNotificationShownTime(String campaignId) {
        // Returns 0 for a campaign that was never notified.
        return getLong(notificationShownKey(campaignId), 0L);
    }

    public void setJsonUrl(String jsonUrl) {
        putString("key_json_url", jsonUrl);
    }
}
