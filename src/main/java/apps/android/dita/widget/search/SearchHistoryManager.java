package apps.android.dita.widget.search;

import android.content.Context;
import android.database.Cursor;

/**
 * The search history kept by SearchContentProvider.
 */
class SearchHistoryManager {

  /** the words searched, newest first: _id, word, time */
  static Cursor getHistory(Context context)
  {
    return context.getContentResolver().query(SearchContentProvider.historyUri,
        new String[] { "_id", "word", "time" }, null, null, "time DESC");
  }

  static void clearHistory(Context context)
  {
    context.getContentResolver().delete(SearchContentProvider.historyUri, null, null);
  }
}
