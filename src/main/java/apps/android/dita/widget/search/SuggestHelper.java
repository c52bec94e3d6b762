package apps.android.dita.widget.search;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.widget.ListView;

import com.sahsdffsdgjiuweg.ernge93.R;

/**
 * The suggestion list of the search screen: the search history, newest first, while the box is
 * empty.
 */
class SuggestHelper {
  private final SearchActivity activity;
  private SuggestAdapter adapter;

  SuggestHelper(SearchActivity activity)
  {
    this.activity = activity;
  }

  void init()
  {
    this.adapter = new SuggestAdapter(this.activity);
    ListView list = (ListView)this.activity.findViewById(R.id.lst_suggest);
    list.setAdapter(this.adapter);
    list.setOnItemClickListener(this.activity);
  }

  void filter(String query)
  {
    if (this.adapter != null) {
      this.adapter.getFilter().filter(query);
    }
  }

  /** stores the word with the time now, or moves it to the top when it is there */
  void addHistory(String keyword)
  {
    ContentValues values = new ContentValues();
    values.put("word", keyword);
    values.put("time", System.currentTimeMillis());
    ContentResolver resolver = this.activity.getContentResolver();
    if (resolver.update(SearchContentProvider.historyUri, values, "word = ?", new String[] { keyword }) == 0) {
      resolver.insert(SearchContentProvider.historyUri, values);
    }
  }

  void refresh()
  {
    filter(this.activity.getQuery());
  }
}
