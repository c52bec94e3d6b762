/*
 * Keeps stamp history in stamp_history_table, with at most one row per resource path for rows
 * written through saveStampHistory. The constructor creates the table if it is missing and only
 * logs a failure. saveStampHistory looks a RenderSettings up by its path and either rewrites the
 * stored date of the existing row or inserts a full new row inside a transaction. The returned
 * code tells which happened: 0 inserted, 1 updated, 2 insert failed.
 */
package apps.android.dita.database;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import apps.android.common.util.ThrowableUtil;
import apps.android.dita.model.RenderSettings;

public class StampHistoryDao extends BaseDao
{
    private SQLiteDatabase database;

    public StampHistoryDao(SQLiteDatabase paramSQLiteDatabase)
    {
        super(paramSQLiteDatabase);
        this.database = paramSQLiteDatabase;
        try
        {
            this.database.execSQL("create table if not exists stamp_history_table (isDL INTEGER NOT NULL, type INTEGER NOT NULL, stampType INTEGER NOT NULL, stampWidth INTEGER NOT NULL, stampHeight INTEGER NOT NULL, resourceName TEXT NOT NULL, stampDate TEXT NOT NULL)");
            return;
        }
        catch (SQLException localSQLException)
        {
            Log.e("StampHistoryTableDao", "StampHistoryTableDao Constructor:" + ThrowableUtil.getStackTrace(localSQLException));
        }
    }

    // updates the date of an existing entry, otherwise inserts a new one
    public int saveStampHistory(RenderSettings paramRenderSettings)
    {
        // The path is the lookup key in resourceName; String.valueOf turns a null path into the
        // text null rather than failing.
        Cursor localCursor = this.database.rawQuery("select resourceName from stamp_history_table where resourceName = ?", new String[] { String.valueOf(paramRenderSettings.getPath()) });
        if (localCursor.getCount() > 0)
        {
            localCursor.close();
            return updateStampDate(paramRenderSettings.getName(), paramRenderSettings.getPath());
        }
        localCursor.close();
        return insertStampHistory(paramRenderSettings);
    }

    /**
     * Writes all seven columns in one transaction, binding the getters in order: active, width,
     * height, dpi, quality, path as resourceName and name as stampDate. It returns 0 after success
     * and 2 if SQLite throws; endTransaction in finally rolls back unless setTransactionSuccessful
     * was reached.
     */
    private int insertStampHistory(RenderSettings paramRenderSettings)
    {
        this.database.beginTransaction();
        try
        {
            SQLiteStatement localSQLiteStatement = this.database.compileStatement("INSERT INTO stamp_history_table (isDL, type, stampType, stampWidth, stampHeight, resourceName, stampDate) VALUES (?, ?, ?, ?, ?, ?, ?)");
            // intValue throws NullPointerException on a null getter value, and the SQLException
            // catch does not handle that.
            localSQLiteStatement.bindLong(1, paramRenderSettings.getActive().intValue());
            localSQLiteStatement.bindLong(2, paramRenderSettings.getWidth().intValue());
            localSQLiteStatement.bindLong(3, paramRenderSettings.getHeight().intValue());
            localSQLiteStatement.bindLong(4, paramRenderSettings.getDpi().intValue());
            localSQLiteStatement.bindLong(5, paramRenderSettings.getQuality().intValue());
            localSQLiteStatement.bindString(6, paramRenderSettings.getPath());
            localSQLiteStatement.bindString(7, paramRenderSettings.getName());
            localSQLiteStatement.executeInsert();
            this.database.setTransactionSuccessful();
            return 0;
        }
        catch (SQLException localSQLException)
        {
            int i = 2;
            Log.e("StampHistoryTableDao", "insert:" + ThrowableUtil.getStackTrace(localSQLException));
            return i;
        }
        finally
        {
            this.database.endTransaction();
        }
    }

    /**
     * The first argument, the settings' name, becomes the new stampDate for every row whose
     * resourceName matches; the method always returns 1.
     */
    private int updateStampDate(String paramString1, String paramString2)
    {
        this.database.execSQL("update stamp_history_table set stampDate = ? where resourceName = ?", new Object[] { String.valueOf(paramString1), String.valueOf(paramString2) });
        return 1;
    }
}
