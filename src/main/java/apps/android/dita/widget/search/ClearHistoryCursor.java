/*
 * An empty cursor with one _id column, used as the clear-history row marker.
 */
package apps.android.dita.widget.search;

import android.database.MatrixCursor;

final class ClearHistoryCursor extends MatrixCursor
{
  private static final String[] COLUMNS = { "_id" };

  public ClearHistoryCursor()
  {
    super(COLUMNS);
  }
}
