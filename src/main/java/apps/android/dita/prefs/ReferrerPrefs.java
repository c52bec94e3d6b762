/*
 * Keeps install-referrer data in the "referrer" file: a flag, the full referrer string and its
 * campaign, source, medium, keyword and content parts, plus two more full-data strings under
 * separate keys. String getters return "none" when a key is absent, and the flag reads false.
 */
package apps.android.dita.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class ReferrerPrefs {

    private static SharedPreferences preferences;

    public ReferrerPrefs(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("referrer", Context.MODE_PRIVATE);
    }

    public void setReferrerFlag(boolean bool) {
        preferences.edit().putBoolean("referrerFlag", bool).apply();
    }

    public void setFullData(String full_data) {
        preferences.edit().putString("fulldata", full_data).apply();
    }

    public void setCampaign(String campaign) {
        preferences.edit().putString("campaign", campaign).apply();
    }

    public void setSource(String source) {
        preferences.edit().putString("source", source).apply();
    }

    public void setMedium(String medium) {
        preferences.edit().putString("medium", medium).apply();
    }

    public void setKeyword(String keyword) {
        preferences.edit().putString("keyword", keyword).apply();
    }

    public void setContent(String content) {
        preferences.edit().putString("content", content).apply();
    }

    public boolean isReferrerFlag() {
        return preferences.getBoolean("referrerFlag", false);
    }

    public String getFullData() {
        // The "none" default, not an empty string, marks a missing value.
        return preferences.getString("fulldata", "none");
    }

    public String getCampaign() {
        return preferences.getString("campaign", "none");
    }

    public String getSource() {
        return preferences.getString("source", "none");
    }

    public String getMedium() {
        return preferences.getString("medium", "none");
    }

    public String getKeyword() {
        return preferences.getString("keyword", "none");
    }

    public String getContent() {
        return preferences.getString("content", "none");
    }

    /**
     * Removes the flag and the six referrer fields in one edit, so they read back as false and
     * "none"; the newFulldata and ultFullData entries are left in place.
     */
    public void clearReferrer() {
        preferences.edit()
                .remove("referrerFlag")
                .remove("fulldata")
                .remove("campaign")
                .remove("source")
                .remove("medium")
                .remove("keyword")
                .remove("content")
                .apply();
    }

    /**
     * Kept under its own key, separate from "fulldata", so clearReferrer does not remove it.
     */
    public void setNewFullData(String full_data) {
        preferences.edit().putString("newFulldata", full_data).apply();
    }

    public String getNewFullData() {
        return preferences.getString("newFulldata", "none");
    }

    public void setUltFullData(String full_data) {
        preferences.edit().putString("ultFullData", full_data).apply();
    }

    public String getUltFullData() {
        return preferences.getString("ultFullData", "none");
    }
}
