package apps.android.dita.json;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import apps.android.dita.database.UserBasicInfoDao;
import apps.android.dita.task.CategoryResetTask;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DatabaseProviderTest {

    @Test
    public void createsTheSchemaAndKeepsWhatTheDaosWrite() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        SQLiteDatabase db = DatabaseProvider.getInstance(activity).openDatabase("test");

        Cursor tables = db.rawQuery("select count(*) from sqlite_master where type = 'table' and name in"
                + " ('decoL', 'user_basic_info_table', 'notice_log_table', 'stamp_history_table')", null);
        tables.moveToFirst();
        assertEquals(4, tables.getInt(0));
        tables.close();

        UserBasicInfoDao dao = new UserBasicInfoDao(db);
        dao.updateUserId("user1");
        dao.updateNickname("deco");
        Map<String, String> info = new UserBasicInfoDao(db).getUserBasicInfo();
        assertEquals("user1", info.get("user_id"));
        assertEquals("deco", info.get("user_nickname"));

        // カテゴリの未使用化: そのカテゴリのデコだけが used_flg = 2 になる
        db.execSQL("insert into decoL (category, used_flg) values ('frame', 1), ('frame', 1), ('stamp', 1)");
        HashMap<String, String> params = new HashMap<>();
        params.put("category", "frame");
        new CategoryResetTask(activity) { String run() { return clearCategory(params); } }.run();
        Cursor flags = db.rawQuery("select category, sum(used_flg) from decoL group by category order by category", null);
        flags.moveToFirst();
        assertEquals(4, flags.getInt(1));
        flags.moveToNext();
        assertEquals(1, flags.getInt(1));
        flags.close();
        DatabaseProvider.getInstance(activity).close();
    }
}
