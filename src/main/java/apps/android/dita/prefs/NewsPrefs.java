/*
 * Stores one string per news category in the "News" file, under the key "News" followed by the
 * category name.
 */
package apps.android.dita.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class NewsPrefs {

    private static SharedPreferences preferences;

    public NewsPrefs(Context context) {

        preferences = context.getApplicationContext().getSharedPreferences("News", Context.MODE_PRIVATE);
    }

    public void setNews(String category, String id_list) {
        // Example: category "stamp" uses the key "Newsstamp". commit writes synchronously and its
        // result is ignored.
        preferences.edit().putString("News" + category, id_list).commit();
    }

    public String getNews(String category) {
        return preferences.getString("News" + category, "");
    }

}
