/*
 * Sets used_flg to 2 on every decoL row of one category on a background thread, taking the
 * category from the first map's 'category' entry; it always returns null and does nothing after
 * execution.
 */
package apps.android.dita.task;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;

import apps.android.dita.json.DatabaseProvider;

import java.util.HashMap;

/**
 * Decoカテゴリの未使用化処理タスクです。
 */
public class CategoryResetTask extends AsyncTask<HashMap<String, String>, Void, String> {

    private SQLiteDatabase db;
    private Activity activity;

    public CategoryResetTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    protected String doInBackground(HashMap<String, String>... params) {
        return clearCategory(params);
    }

    /**
     * カテゴリの未使用化を実行します。
     * 
     * @param params
     *            タスク実行パラメータ
     * @return タスク実行結果
     */
    protected String clearCategory(HashMap<String, String>... params) {
        // Only params[0] is read, so executing with no map throws; a missing key binds null, which
        // 'category = ?' never matches in SQL.
        String category = params[0].get("category");
        DatabaseProvider provider = DatabaseProvider.getInstance(activity);
        db = provider.openDatabase("DecoFlipperUpdTask");
        db.execSQL("UPDATE decoL SET used_flg = 2 WHERE category = ?;", new Object[] {
            category
        });
        provider.close();
        return null;
    }
}
