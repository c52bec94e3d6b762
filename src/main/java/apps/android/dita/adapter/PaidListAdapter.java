package apps.android.dita.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import apps.android.dita.model.shop.ContentItem;

import java.util.List;

/**
 * ショップの購入済み一覧。
 */
public class PaidListAdapter extends ArrayAdapter<ContentItem> {

	public PaidListAdapter(Context context, int resource, List<ContentItem> objects) {
		super(context, resource, objects);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return AllListAdapter.bindContent(getContext(), convertView, parent, getItem(position));
	}
}
