/*
 * Stores notices in notice_log_table and tracks which have been read. The constructor creates the
 * table if needed and logs a failure instead of throwing. insertNotice adds unread rows,
 * getUnreadIds and getNotices read them back, and markAsRead flips read_flg for a batch of ids.
 * Each method runs on the SQLiteDatabase given to the constructor.
 */
package apps.android.dita.database;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import apps.android.common.util.ThrowableUtil;
import apps.android.dita.model.SelectableItem;

import java.util.ArrayList;
import java.util.List;

public class NoticeLogDao extends BaseDao
{
    private SQLiteDatabase database;

    public NoticeLogDao(SQLiteDatabase paramSQLiteDatabase)
    {
        super(paramSQLiteDatabase);
        this.database = paramSQLiteDatabase;
        try
        {
            this.database.execSQL("create table if not exists notice_log_table (notification_id INTEGER PRIMARY KEY NOT NULL,notice_title TEXT NOT NULL,notice_text TEXT NOT NULL,read_flg INTEGER NOT NULL,create_date TEXT NOT NULL,image_flg INTEGER NOT NULL,image_url TEXT,display_type TEXT)");
            return;
        }
        catch (SQLException localSQLException)
        {
            Log.e("NoticeLogTableDao", "NoticeLogTableDao Constructor:" + ThrowableUtil.getStackTrace(localSQLException));
        }
    }

    /**
     * Builds one IN clause for the whole batch and returns 1 whether or not any rows changed; null
     * or empty input runs no SQL. For ids [3, 7, 9] the clause is (?, ?, ?) with the arguments
     * "3", "7" and "9".
     */
    public int markAsRead(List<Integer> paramList)
    {
        if ((paramList != null) && (paramList.size() != 0))
        {
            String[] arrayOfString = new String[paramList.size()];
            arrayOfString[0] = String.valueOf(paramList.get(0));
            // one placeholder per id
            String str = "?";
            for (int i = 1; i < paramList.size(); i++)
            {
                str = str + ", ?";
                arrayOfString[i] = String.valueOf(paramList.get(i));
            }
            this.database.execSQL("update notice_log_table set read_flg = 1 where notification_id in (" + str + ")", arrayOfString);
        }
        return 1;
    }

    /**
     * Adds an unread notice with the given title, text and create date. image_flg is 1 when an
     * image url is given and 0 for null, and display_type is left NULL.
     */
    public void insertNotice(String paramString1, String paramString2, String paramString3, String paramString4)
    {
        // notification_id is the table's row id: each notice is numbered after the last
        this.database.execSQL("insert into notice_log_table (notice_title, notice_text, read_flg, create_date, image_flg, image_url) values (?, ?, 0, ?, ?, ?)", new Object[] { paramString1, paramString2, paramString3, Integer.valueOf(paramString4 == null ? 0 : 1), paramString4 });
    }

    /**
     * Returns the ids of all unread notices in the order SQLite yields them; if none are unread,
     * the list is empty.
     */
    public List<Integer> getUnreadIds()
    {
        Cursor localCursor = this.database.rawQuery("select notification_id from notice_log_table where read_flg = 0", new String[0]);
        List<Integer> localArrayList = new ArrayList<>();
        if (localCursor.moveToFirst())
        {
            localArrayList.add(Integer.valueOf(localCursor.getInt(0)));
            while (localCursor.moveToNext())
                localArrayList.add(Integer.valueOf(localCursor.getInt(0)));
        }
        localCursor.close();
        return localArrayList;
    }

    /**
     * Pages through notices newest first: the first argument is the page size and the second the
     * number of rows to skip, so (20, 40) returns the 41st to 60th newest.
     */
    public List<SelectableItem> getNotices(int paramInt1, int paramInt2)
    {
        Cursor localCursor = this.database.rawQuery("select notification_id, notice_title, notice_text, read_flg, create_date from notice_log_table order by notification_id desc limit ? offset ?", new String[] { String.valueOf(paramInt1), String.valueOf(paramInt2) });
        List<SelectableItem> localArrayList = new ArrayList<>();
        while (localCursor.moveToNext())
        {
            // Columns go into SelectableItem fields through the setters below: id as priority,
            // text as thumbnail url, read_flg 1 as selected and create_date as image url.
            SelectableItem localSelectableItem = new SelectableItem();
            localSelectableItem.setPriority(localCursor.getInt(0));
            localSelectableItem.setTitle(localCursor.getString(1));
            localSelectableItem.setThumbnailUrl(localCursor.getString(2));
            localSelectableItem.setSelected(localCursor.getInt(3) == 1);
            localSelectableItem.setImageUrl(localCursor.getString(4));
            localArrayList.add(localSelectableItem);
        }
        localCursor.close();
        return localArrayList;
    }
}
