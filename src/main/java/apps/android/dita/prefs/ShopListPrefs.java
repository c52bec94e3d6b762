/*
 * Caches shop-list data in the "SHOP_LIST" file: a version, a JSON string, the version in use and
 * a language code.
 */
package apps.android.dita.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class ShopListPrefs {

    private static SharedPreferences preferences;

    public ShopListPrefs(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("SHOP_LIST", Context.MODE_PRIVATE);
    }

    public void setVersion(int version) {
        preferences.edit().putInt("version", version).apply();
    }

    public void setJson(String json) {
        preferences.edit().putString("json", json).apply();
    }

    public void setShopUseVersion(int version) {
        preferences.edit().putInt("shop_use_version", version).apply();
    }

    public void setLang(String language) {
        preferences.edit().putString("lang", language).apply();
    }

    /**
     * The caller supplies the fallback, so before any setShopUseVersion this returns the value
     * passed in: passing 5 on a fresh install yields 5.
     */
    public int getShopUseVersion(int shopVerInApp) {
        return preferences.getInt("shop_use_version", shopVerInApp);
    }

    public String getLang() {
        // Returns an empty string when no language has been stored.
        return preferences.getString("lang", "");
    }

}
