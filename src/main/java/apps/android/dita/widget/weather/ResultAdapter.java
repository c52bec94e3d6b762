package apps.android.dita.widget.weather;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the place search results, one place name a row; tells its listener when the last
 * row is shown, so that the next page can be loaded.
 */
public class ResultAdapter extends ArrayAdapter<GeoResult> {
    private final List<GeoResult> items;
    private LastItemListener endListener;

    public ResultAdapter(Context context) {
        this(context, new ArrayList<GeoResult>());
    }

    private ResultAdapter(Context context, List<GeoResult> items) {
        super(context, android.R.layout.simple_list_item_1, items);
        this.items = items;
    }

    public void setEndListener(LastItemListener listener) {
        endListener = listener;
    }

    public List<GeoResult> getItems() {
        return items;
    }

    public void addItems(SearchResults results) {
        addAll(results);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        if (position == getCount() - 1 && endListener != null) {
            endListener.onLastItemShown();
        }
        return view;
    }
}
