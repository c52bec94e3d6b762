/*
 * Feeds the suggestion list with a cursor chosen by the filter text. Empty text loads stored
 * search history. Non-empty text queries a suggestion URI when one is set and enabled, and a
 * filter query provider, when present, overrides both. Each row keeps its word, cursor column 1,
 * as the tag of its icon, title, time and add views, and clicks on those views go to the
 * activity's onClick. While the filter is empty and the cursor has rows, one extra row at the
 * index equal to the cursor count shows a centered clear-history label.
 */
package apps.android.dita.widget.search;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sahsdffsdgjiuweg.ernge93.R;

final class SuggestAdapter extends CursorAdapter
{
  /**
   * Non-empty filters query only when queryEnabled is true and suggestUri is set; with their
   * initial false and null values, such filters give a null cursor.
   */
  private boolean queryEnabled;
  private boolean showHistory;
  private Uri suggestUri;
  private CharSequence filterText;
  private SearchActivity activity;
  private ClearHistoryCursor clearItem;
  private ContentResolver resolver;

  SuggestAdapter(SearchActivity activity)
  {
    // Flag 0 turns off automatic requery and content observers, and the list starts with no cursor
    // until a filter runs.
    super(activity, null, 0);
    this.activity = activity;
    this.resolver = activity.getContentResolver();
    this.showHistory = true;
    this.clearItem = new ClearHistoryCursor();
  }

  public CharSequence convertToString(Cursor cursor)
  {
    return cursorToString(cursor);
  }

  public View newView(Context context, Cursor cursor, ViewGroup parent)
  {
    // Listeners are attached once here, when the view is created. CursorAdapter calls bindView
    // right after newView, and bindView resets the time and add-frame visibility for every row.
    View root = LayoutInflater.from(context).inflate(R.layout.search_widget_searchactivity_item, parent, false);

    ImageView img = (ImageView)root.findViewById(R.id.img_icon);
    TextView title = (TextView)root.findViewById(R.id.txt_title);
    TextView date = (TextView)root.findViewById(R.id.txt_time);
    View addFrame = root.findViewById(R.id.frame_add);

    img.setOnClickListener(this.activity);
    title.setOnClickListener(this.activity);
    date.setOnClickListener(this.activity);
    addFrame.setOnClickListener(this.activity);

    // Column 1 holds the word; column 0 is the _id that CursorAdapter requires.
    String str = cursor.getString(1);
    title.setText(str);

    img.setTag(str);
    title.setTag(str);
    date.setTag(str);
    addFrame.setTag(str);

    if (TextUtils.isEmpty(this.filterText)) {
      date.setVisibility(View.VISIBLE);
      addFrame.setVisibility(View.GONE);
    } else {
      date.setVisibility(View.GONE);
      addFrame.setVisibility(View.VISIBLE);
    }
    return root;
  }

  public void bindView(View root, Context context, Cursor cursor) {
    ImageView img = (ImageView)root.findViewById(R.id.img_icon);
    TextView title = (TextView)root.findViewById(R.id.txt_title);
    TextView date = (TextView)root.findViewById(R.id.txt_time);
    View addFrame = root.findViewById(R.id.frame_add);

    String str = cursor.getString(1);
    title.setText(str);

    img.setTag(str);
    title.setTag(str);
    date.setTag(str);
    addFrame.setTag(str);

    img.setImageResource(R.drawable.search_widget_ic_search_suggest);
    date.setVisibility(View.GONE);
    addFrame.setVisibility(View.VISIBLE);
  }

  public String cursorToString(Cursor cursor) {
    // The clear row has no word, so it converts to null instead of reading column 1 from a cursor
    // that has only _id.
    if (cursor instanceof ClearHistoryCursor) return null;
    String suggest = cursor.getString(1);
    return suggest;
  }

  public Cursor runQueryOnBackgroundThread(CharSequence constraint) {
    Cursor wordCursor = null;
    // Runs on the filter's worker thread; it stores the constraint so getCount and newView see the
    // latest text.
    this.filterText = constraint;
    if (getFilterQueryProvider() != null) {
      wordCursor = getFilterQueryProvider().runQuery(constraint);
    } else if (TextUtils.isEmpty(constraint)) {
      if (this.showHistory)
        wordCursor = SearchHistoryManager.getHistory(this.activity);
    }
    else if ((this.suggestUri == null) || (!this.queryEnabled))
      wordCursor = null;
    else {
      wordCursor = this.resolver.query(this.suggestUri, null, null, new String[] { constraint.toString() }, null);
    }

    return wordCursor;
  }

  // Adds one extra row for the clear-history item when no filter is set
  public int getCount() {
    // For example, 4 history rows with an empty filter give 5, with the clear row at position 4.
    // The filter "ab" with 4 rows gives 4, and 0 rows give 0 either way.
    int count = super.getCount();
    if (((this.filterText != null) && (this.filterText.length() != 0)) || (count == 0)) {
      return count;
    }

    return count + 1;
  }

  public Object getItem(int position) {
    Cursor cursor = getCursor();
    if (cursor == null) {
      return null;
    }
    // The position equal to the cursor count is the clear row, returned as the marker cursor.
    return cursor.getCount() == position ? this.clearItem : super.getItem(position);
  }

  public int getViewTypeCount()
  {
    // Type 0 is for word rows and type 1 for the clear row, so the list recycles each kind
    // separately.
    return 2;
  }

  public int getItemViewType(int position) {
    Cursor cursor = getCursor();
    return ((cursor != null) && (cursor.getCount() == position)) ? 1 : 0;
  }

  public View getView(int position, View convertView, ViewGroup parent)
  {
    Cursor cursor = getCursor();
    if (cursor == null)
      return super.getView(position, convertView, parent);
    // The clear row skips CursorAdapter.getView, which would fail to move the cursor past its last
    // row.
    if (cursor.getCount() == position) {
      return getClearHistoryView(position, convertView, parent);
    }
    return super.getView(position, convertView, parent);
  }

  private View getClearHistoryView(int position, View convertView, ViewGroup parent)
  {
    View v;
    // Because of the view type, a recycled view here is always an earlier clear-row view, so it is
    // reused as is.
    if (convertView == null) {
      TextView text = (TextView)LayoutInflater.from(this.activity).inflate(17367050, parent, false);

      v = text;
      text.setGravity(Gravity.CENTER);
      text.setText("検索履歴を消去");
      text.setBackgroundColor(-1);
    } else {
      v = convertView;
    }
    return v;
  }
}
