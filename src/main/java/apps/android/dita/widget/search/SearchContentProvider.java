/*
 * Gives content resolvers access to the search widget database. Every data URI names a table in
 * its second path segment and may give a row limit in the third. Query, insert, update and delete
 * each check that table against the two known names, match the URI to a route, and hand the call
 * to the database helper. A separate DELETE_ALL URI drops and recreates both tables instead. URIs
 * that match no route throw IllegalArgumentException.
 */
package apps.android.dita.widget.search;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.net.Uri;

import java.util.List;

public class SearchContentProvider extends ContentProvider
{
  static final Uri genericUri = Uri.parse("content://com.cfinc.decopic.widget/DB_DATA/GENERIC");
  static final Uri historyUri = Uri.parse("content://com.cfinc.decopic.widget/DB_DATA/SEARCH_HISTORY");
  /**
   * Matches route 101, which only delete accepts.
   */
  static final Uri deleteAllUri = Uri.parse("content://com.cfinc.decopic.widget/DELETE_ALL/DUMMY");
  /**
   * Routes 1, 2 and 3 are handled the same way by every method; 101 is the delete-all route.
   */
  private static final UriMatcher uriMatcher = new UriMatcher(-1);
  private static final String[] TABLES = { "GENERIC", "SEARCH_HISTORY" };

  private SearchDatabaseHelper dbHelper;

  static
  {
    uriMatcher.addURI("com.cfinc.decopic.widget", "DB_HOME/*", 1);
    uriMatcher.addURI("com.cfinc.decopic.widget", "DB_HOME/*/#", 1);
    uriMatcher.addURI("com.cfinc.decopic.widget", "DB_HOME_DATA/*", 2);
    uriMatcher.addURI("com.cfinc.decopic.widget", "DB_HOME_DATA/*/#", 2);
    uriMatcher.addURI("com.cfinc.decopic.widget", "DB_DATA/*", 3);
    uriMatcher.addURI("com.cfinc.decopic.widget", "DB_DATA/*/#", 3);
    uriMatcher.addURI("com.cfinc.decopic.widget", "DELETE_ALL/DUMMY", 101);
  }

  public boolean onCreate()
  {
    this.dbHelper = new SearchDatabaseHelper(getContext());

    return true;
  }

  public String getType(Uri uri)
  {
    return null;
  }

  // Returns the table name and the optional row limit taken from the path
  private static String[] parsePathSegments(Uri uri) {
    List pathSegments = uri.getPathSegments();

    if (pathSegments.size() < 2) {
      throw new IllegalArgumentException("Bad URI: " + uri.toString());
    }

    // Segment 0 is the route prefix, so the table is segment 1.
    String table = (String)pathSegments.get(1);
    // Names match case-insensitively, and only names from TABLES reach the helper's SQL.
    if (!isKnownTable(table)) {
      throw new IllegalArgumentException("Bad URI: " + uri.toString());
    }

    // For example, DB_DATA/SEARCH_HISTORY/10 gives {"SEARCH_HISTORY", "10"}, and without a third
    // segment the limit is null.
    return new String[] { table, 2 < pathSegments.size() ? (String)pathSegments.get(2) : null };
  }

  private static boolean isKnownTable(String table) {
    for (String name : TABLES) {
      if (name.equalsIgnoreCase(table)) {
        return true;
      }
    }
    return false;
  }

  public Cursor query(Uri uri, String[] projections, String selection, String[] selectionArgs, String sortOrder)
  {
    Cursor cursor = null;
    // The path is checked before matching, so a bad table name throws even for a URI that matches
    // no route.
    String[] params = parsePathSegments(uri);
    try
    {
      switch (uriMatcher.match(uri)) {
        case 1:
        case 2:
        case 3:
          cursor = this.dbHelper.queryTable(params[0], projections, selection, selectionArgs, sortOrder, params[1]);
          return cursor;
      }

      throw new IllegalArgumentException(uri.toString());
    }
    catch (SQLiteException e) {
      // A missing table rebuilds the whole schema, but this call still returns null. Other SQLite
      // errors also end in null.
      if (e.getMessage().contains("no such table")) {
        SQLiteDatabase db = this.dbHelper.getWritableDatabase();
        this.dbHelper.dropTables(db);
        this.dbHelper.onCreate(db);
      }
    }
    return cursor;
  }

  public Uri insert(Uri uri, ContentValues values)
  {
    String[] params = parsePathSegments(uri);

    switch (uriMatcher.match(uri)) {
      case 1:
      case 2:
      case 3:
        long rowId = this.dbHelper.insertRow(params[0], values);
        // SQLiteDatabase.insert returns -1 on failure, such as a repeated history word under the
        // UNIQUE constraint, and the caller then gets null. On success, the request URI comes back
        // without the new row id.
        return -1L == rowId ? null : uri;
    }

    throw new IllegalArgumentException(uri.toString());
  }

  public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs)
  {
    String[] params = parsePathSegments(uri);

    switch (uriMatcher.match(uri)) {
      case 1:
      case 2:
      case 3:
        return this.dbHelper.updateRows(params[0], values, selection, selectionArgs);
    }

    throw new IllegalArgumentException(uri.toString());
  }

  public int delete(Uri uri, String selection, String[] selectionArgs)
  {
    // DUMMY is not a known table, so path parsing is skipped for the delete-all URI.
    String[] params = uriMatcher.match(uri) == 101 ? null : parsePathSegments(uri);

    switch (uriMatcher.match(uri)) {
      case 1:
      case 2:
      case 3:
        return this.dbHelper.deleteRows(params[0], selection, selectionArgs);
      case 101:
        SQLiteDatabase db = this.dbHelper.getWritableDatabase();
        this.dbHelper.dropTables(db);
        this.dbHelper.onCreate(db);
        // Returns 1 however many rows were removed.
        return 1;
    }

    throw new IllegalArgumentException(uri.toString());
  }
}
