package apps.android.dita.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import apps.android.dita.model.shop.CoinRewardItem;

import com.squareup.picasso.Picasso;
import com.sahsdffsdgjiuweg.ernge93.R;

import java.io.File;
import java.util.List;

/**
 * コインを集める一覧。itemType 2 はコインのメニュー (アイコンとタイトル)、
 * 1 はアプリのインストールでもらえるコイン (アイコン、アプリ名、コイン数) です。
 */
public class CoinCollectAdapter extends ArrayAdapter<CoinRewardItem> {

	public CoinCollectAdapter(Context context, int resource, List<CoinRewardItem> objects) {
		super(context, resource, objects);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CoinRewardItem item = getItem(position);
		View row = convertView;
		if (row == null) {
			row = LayoutInflater.from(getContext()).inflate(R.layout.deco_shop_detail_list_template, parent, false);
			row.findViewById(R.id.recommend_sample_image).setVisibility(View.GONE);
			row.findViewById(R.id.recommend_new_image).setVisibility(View.GONE);
		}
		ImageView icon = (ImageView) row.findViewById(R.id.recommend_icon_image);
		TextView title = (TextView) row.findViewById(R.id.recommend_title);
		TextView coins = (TextView) row.findViewById(R.id.recommend_price);
		if (item.getItemType() == 2) {
			Picasso.with(getContext()).cancelRequest(icon);
			icon.setImageResource(item.getIconResId());
			title.setText(item.getTitle());
			coins.setVisibility(View.GONE);
		} else {
			Picasso.with(getContext()).load(new File(item.getIconPath()))
				.error(R.drawable.shop_error_package_icon)
				.into(icon);
			title.setText(item.getAppName());
			coins.setText(item.getCoinAmount() + getContext().getString(R.string.coin));
			coins.setVisibility(View.VISIBLE);
		}
		return row;
	}
}
