/*
 * Owns the SQLite file behind the search provider. It holds two tables: GENERIC for key and value
 * pairs, and SEARCH_HISTORY for words with a time, each indexed on its lookup column. Each row
 * method opens the database on demand and is synchronized on the helper, so calls through one
 * instance run one at a time. Version 30 is the only schema version handled, and an upgrade to it
 * drops and recreates both tables, losing their rows.
 */
package apps.android.dita.widget.search;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

class SearchDatabaseHelper extends SQLiteOpenHelper
{
  public SearchDatabaseHelper(Context context) {
    super(context, "searchwidget.db", null, 30);
  }

  public synchronized void onCreate(SQLiteDatabase db) {
    createGenericTable(db);
    createHistoryTable(db);
  }

  private void createGenericTable(SQLiteDatabase db)
  {
    StringBuilder sql = new StringBuilder();
    sql.append(String.format("CREATE TABLE %s (", new Object[] { "GENERIC" }));
    // CursorAdapter requires an _id column, so both tables use that name for their key.
    sql.append(String.format(" %s INTEGER PRIMARY KEY AUTOINCREMENT", new Object[] { "_id" }));
    sql.append(String.format(", %s %s", new Object[] { "key", "TEXT" }));
    sql.append(String.format(", %s %s", new Object[] { "value", "TEXT" }));
    sql.append(");");
    db.execSQL(sql.toString());

    db.execSQL("CREATE INDEX GENERIC_index ON GENERIC(key);");
  }

  private void createHistoryTable(SQLiteDatabase db) {
    StringBuilder sql = new StringBuilder();
    sql.append(String.format("CREATE TABLE %s (", new Object[] { "SEARCH_HISTORY" }));
    sql.append(String.format(" %s INTEGER PRIMARY KEY AUTOINCREMENT", new Object[] { "_id" }));
    sql.append(String.format(", %s %s", new Object[] { "word", "TEXT" }));
    sql.append(String.format(", %s %s", new Object[] { "time", "INTEGER" }));
    // With UNIQUE on word, a second insert of the same word fails instead of adding a duplicate
    // row.
    sql.append(String.format(", UNIQUE(%s)", new Object[] { "word" }));
    sql.append(");");
    db.execSQL(sql.toString());

    db.execSQL("CREATE INDEX SEARCH_HISTORY_index ON SEARCH_HISTORY(word);");
  }

  public synchronized void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
  {
    // Any other target version throws, so raising the version in the constructor without a new
    // case here makes opening the database fail.
    switch (newVersion) {
      case 30:

        dropTables(db);

        break;
      default:
        throw new IllegalStateException("WRITE CODES FOR DATABASE MIGRATION");
    }

    onCreate(db);
  }

  /**
   * IF EXISTS lets this run on a partly created schema, which is how the provider recovers from a
   * missing table.
   */
  synchronized void dropTables(SQLiteDatabase db) {
    db.execSQL("DROP TABLE IF EXISTS GENERIC;");
    db.execSQL("DROP TABLE IF EXISTS SEARCH_HISTORY;");
  }

  /**
   * limit is a text value such as "10", taken from the provider path; null means no limit.
   */
  public synchronized Cursor queryTable(String table, String[] columns, String selection, String[] selectionArgs, String orderBy, String limit)
  {
    SQLiteDatabase db = getReadableDatabase();
    return db.query(table, columns, selection, selectionArgs, null, null, orderBy, limit);
  }

  public synchronized long insertRow(String table, ContentValues values) {
    SQLiteDatabase db = getWritableDatabase();
    return db.insert(table, null, values);
  }

  public synchronized int updateRows(String table, ContentValues values, String whereClause, String[] whereArgs) {
    SQLiteDatabase db = getWritableDatabase();
    return db.update(table, values, whereClause, whereArgs);
  }

  public synchronized int deleteRows(String table, String selection, String[] selectionArgs) {
    SQLiteDatabase db = getWritableDatabase();
    return db.delete(table, selection, selectionArgs);
  }
}
