/*
 * Keeps the user's profile fields in user_basic_info_table as one row whose columns stay blank
 * until set. The constructor creates the table with a blank row, or, when creation throws because
 * the table already exists, rebuilds a table that lacks invite_code and copies the old values back
 * through the update methods. The update methods overwrite their column in every row.
 * getUserBasicInfo returns the first row with a non-blank user_id, or all-blank values if there is
 * none, and clearUserBasicInfo resets the table to one blank row.
 */
package apps.android.dita.database;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.util.HashMap;
import java.util.Map;

public class UserBasicInfoDao extends BaseDao
{
    private SQLiteDatabase database;

    public UserBasicInfoDao(SQLiteDatabase paramSQLiteDatabase)
    {
        super(paramSQLiteDatabase);
        this.database = paramSQLiteDatabase;
        try
        {
            // There is no if not exists here: an existing table makes this throw, which sends
            // control to the migration in the catch.
            this.database.execSQL("create table user_basic_info_table (user_id TEXT, search_id TEXT, user_nickname TEXT, user_image_file_id INTEGER, invite_code TEXT)");
            // Seeds the single row with blank strings so the update methods, which have no where
            // clause, have a row to change.
            this.database.execSQL("insert into user_basic_info_table (user_id, search_id, user_nickname, user_image_file_id, invite_code) values (?, ?, ?, ?, ?)", new String[] { "", "", "", "", "" });
            return;
        }
        catch (SQLException localSQLException)
        {
            // the table already exists; an older one without invite_code is recreated with its values kept
            Cursor localCursor = this.database.rawQuery("select * from user_basic_info_table", new String[0]);
            HashMap localHashMap = new HashMap();
            // An empty table gives no row to inspect, so it is dropped and recreated even when it
            // already has invite_code.
            if (localCursor.moveToFirst())
            {
                // A row that already has invite_code needs no migration, so the table is kept as
                // it is.
                if (localCursor.getColumnIndex("invite_code") != -1)
                {
                    localCursor.close();
                    return;
                }
                if (localCursor.getColumnIndex("user_id") != -1)
                    localHashMap.put("user_id", localCursor.getString(localCursor.getColumnIndex("user_id")));
                if (localCursor.getColumnIndex("search_id") != -1)
                    localHashMap.put("search_id", localCursor.getString(localCursor.getColumnIndex("search_id")));
                if (localCursor.getColumnIndex("user_nickname") != -1)
                    localHashMap.put("user_nickname", localCursor.getString(localCursor.getColumnIndex("user_nickname")));
                if (localCursor.getColumnIndex("user_image_file_id") != -1)
                    localHashMap.put("user_image_file_id", localCursor.getString(localCursor.getColumnIndex("user_image_file_id")));
            }
            localCursor.close();
            // The old table is replaced by the current schema with a blank row; only the columns
            // found above are written back.
            this.database.execSQL("drop table user_basic_info_table");
            this.database.execSQL("create table if not exists user_basic_info_table (user_id TEXT, search_id TEXT, user_nickname TEXT, user_image_file_id INTEGER, invite_code TEXT)");
            this.database.execSQL("insert into user_basic_info_table (user_id, search_id, user_nickname, user_image_file_id, invite_code) values (?, ?, ?, ?, ?)", new String[] { "", "", "", "", "" });
            if (localHashMap.get("user_id") != null)
                updateUserId((String)localHashMap.get("user_id"));
            if (localHashMap.get("search_id") != null)
                updateSearchId((String)localHashMap.get("search_id"));
            if (localHashMap.get("user_nickname") != null)
                updateNickname((String)localHashMap.get("user_nickname"));
            // user_image_file_id is copied with a direct update because no update method exists
            // for it.
            if (localHashMap.get("user_image_file_id") != null)
                this.database.execSQL("update user_basic_info_table set user_image_file_id = ?", new String[] { (String)localHashMap.get("user_image_file_id") });
        }
    }

    /**
     * Sets user_id on every row and returns 1; the delete of blank-id rows runs only for a
     * non-empty id.
     */
    public int updateUserId(String paramString)
    {
        this.database.execSQL("update user_basic_info_table set user_id = ?", new String[] { paramString });
        if (!"".equals(paramString))
            this.database.execSQL("delete from user_basic_info_table where user_id = ?", new String[] { "" });
        return 1;
    }

    public int updateNickname(String paramString)
    {
        this.database.execSQL("update user_basic_info_table set user_nickname = ?", new String[] { paramString });
        return 1;
    }

    public int updateSearchId(String paramString)
    {
        this.database.execSQL("update user_basic_info_table set search_id = ?", new String[] { paramString });
        return 1;
    }

    public int updateInviteCode(String paramString)
    {
        this.database.execSQL("update user_basic_info_table set invite_code = ?", new String[] { paramString });
        return 1;
    }

    public Map<String, String> getUserBasicInfo()
    {
        // Rows with a blank user_id, including the seeded blank row, are skipped; a NULL user_id
        // is skipped too, since != with NULL is never true in SQL.
        Cursor localCursor = this.database.rawQuery("select user_id, search_id, user_nickname, user_image_file_id, invite_code from user_basic_info_table where user_id != ?", new String[] { "" });
        Map<String, String> localHashMap = new HashMap<>();
        if (localCursor.moveToFirst())
        {
            localHashMap.put("user_id", localCursor.getString(0));
            localHashMap.put("search_id", localCursor.getString(1));
            localHashMap.put("user_nickname", localCursor.getString(2));
            localHashMap.put("user_image_file_id", localCursor.getString(3));
            localHashMap.put("invite_code", localCursor.getString(4));
            localCursor.close();
            return localHashMap;
        }
        // When no user is registered, every one of the five keys maps to an empty string, so the
        // returned map never lacks a key.
        localHashMap.put("user_id", "");
        localHashMap.put("search_id", "");
        localHashMap.put("user_nickname", "");
        localHashMap.put("user_image_file_id", "");
        localHashMap.put("invite_code", "");
        localCursor.close();
        return localHashMap;
    }

    /**
     * Deletes every row and reseeds the blank one, keeping the single-row shape the update methods
     * rely on.
     */
    public int clearUserBasicInfo()
    {
        this.database.execSQL("delete from user_basic_info_table");
        this.database.execSQL("insert into user_basic_info_table (user_id, search_id, user_nickname, user_image_file_id, invite_code) values (?, ?, ?, ?, ?)", new String[] { "", "", "", "", "" });
        return 1;
    }
}
