/*
 * Common base for the data access classes; it shares CLEAR_SQL, which empties cacheL, and ignores
 * its database argument.
 */
package apps.android.dita.database;

import android.database.sqlite.SQLiteDatabase;

public abstract class BaseDao
{
    protected static final String[] CLEAR_SQL = { "DELETE FROM cacheL" };

    public BaseDao(SQLiteDatabase paramSQLiteDatabase)
    {
    }
}
