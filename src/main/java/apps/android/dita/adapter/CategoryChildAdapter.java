package apps.android.dita.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import apps.android.dita.model.shop.ContentItem;

import com.squareup.picasso.Picasso;
import com.sahsdffsdgjiuweg.ernge93.R;

import java.io.File;
import java.util.List;

/**
 * ショップのカテゴリ内の一覧。先頭はカテゴリの見出し (画像と説明) のことがあります。
 */
public class CategoryChildAdapter extends ArrayAdapter<ContentItem> {

	public CategoryChildAdapter(Context context, int resource, List<ContentItem> objects) {
		super(context, resource, objects);
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		return getItem(position).getCategoryTopImageUrl() != null ? 1 : 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ContentItem item = getItem(position);
		if (item.getCategoryTopImageUrl() == null) {
			return AllListAdapter.bindContent(getContext(), convertView, parent, item);
		}

		LinearLayout header = new LinearLayout(getContext());
		header.setOrientation(LinearLayout.VERTICAL);
		ImageView image = new ImageView(getContext());
		image.setAdjustViewBounds(true);
		Picasso.with(getContext()).load(new File(item.getCategoryTopImageUrl()))
			.error(R.drawable.shop_error_list_image)
			.into(image);
		header.addView(image);
		TextView description = new TextView(getContext());
		description.setText(item.getCategoryDescription());
		header.addView(description);
		return header;
	}
}
