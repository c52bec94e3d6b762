package apps.android.dita.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import apps.android.dita.model.shop.CategoryItem;

import com.squareup.picasso.Picasso;
import com.sahsdffsdgjiuweg.ernge93.R;

import java.io.File;
import java.util.List;

/**
 * ショップのカテゴリ一覧 (画像とラベル)。
 */
public class CategoryAdapter extends ArrayAdapter<CategoryItem> {

	public CategoryAdapter(Context context, int resource, List<CategoryItem> objects) {
		super(context, resource, objects);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CategoryItem item = getItem(position);
		View row = convertView;
		if (row == null) {
			row = LayoutInflater.from(getContext()).inflate(R.layout.deco_shop_detail_list_template, parent, false);
			row.findViewById(R.id.recommend_sample_image).setVisibility(View.GONE);
			row.findViewById(R.id.recommend_price).setVisibility(View.GONE);
			row.findViewById(R.id.recommend_new_image).setVisibility(View.GONE);
		}
		Picasso.with(getContext()).load(new File(item.getImageUrl()))
			.error(R.drawable.shop_error_list_image)
			.into((ImageView) row.findViewById(R.id.recommend_icon_image));
		((TextView) row.findViewById(R.id.recommend_title)).setText(item.getLabel());
		return row;
	}
}
