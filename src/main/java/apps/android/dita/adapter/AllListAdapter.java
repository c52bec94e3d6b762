package apps.android.dita.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import apps.android.common.util.DecoPaletteXmlUtil;
import apps.android.dita.model.shop.ContentItem;
import apps.android.dita.model.shop.FeatureBanner;

import com.squareup.picasso.Picasso;
import com.sahsdffsdgjiuweg.ernge93.R;

import java.io.File;
import java.util.List;

/**
 * ショップの「すべて」一覧。itemType 2 は特集バナーの見出し、1 はデコの行です。
 */
public class AllListAdapter extends ArrayAdapter<ContentItem> {

	public AllListAdapter(Context context, int resource, List<ContentItem> objects) {
		super(context, resource, objects);
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		return getItem(position).getItemType() == 2 ? 1 : 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ContentItem item = getItem(position);
		if (item.getItemType() != 2) {
			return bindContent(getContext(), convertView, parent, item);
		}

		// 特集バナーを縦に並べます
		LinearLayout header = new LinearLayout(getContext());
		header.setOrientation(LinearLayout.VERTICAL);
		for (FeatureBanner banner : item.getFeatureBanners()) {
			ImageView image = new ImageView(getContext());
			image.setAdjustViewBounds(true);
			Picasso.with(getContext()).load(new File(banner.getImageUrl()))
				.error(R.drawable.shop_error_list_image)
				.into(image);
			header.addView(image);
		}
		return header;
	}

	/**
	 * デコの行 (アイコン、サンプル、タイトル、価格かダウンロード済み、New) を作ります
	 */
	static View bindContent(Context context, View convertView, ViewGroup parent, ContentItem item) {
		View row = convertView;
		if (row == null) {
			row = LayoutInflater.from(context).inflate(R.layout.deco_shop_detail_list_template, parent, false);
		}
		Picasso imageLoader = Picasso.with(context);
		imageLoader.load(new File(item.getIconPath()))
			.error(R.drawable.shop_error_package_icon)
			.into((ImageView) row.findViewById(R.id.recommend_icon_image));
		imageLoader.load(new File(item.getSamplePath()))
			.error(R.drawable.shop_error_list_image)
			.into((ImageView) row.findViewById(R.id.recommend_sample_image));
		((TextView) row.findViewById(R.id.recommend_title)).setText(item.getTitle());

		TextView price = (TextView) row.findViewById(R.id.recommend_price);
		price.setTextColor(context.getResources().getColor(R.color.native_decoshop_price));
		switch (item.getPriceType()) {
			case 1:
				price.setText(item.getCoinPrice() + " " + context.getString(R.string.native_decoshop_coin));
				break;
			case 3:
				price.setText("FREE");
				break;
			case 5:
				price.setText(item.getCandyPrice() + " " + context.getString(R.string.native_decoshop_candy));
				break;
		}
		if (new File(DecoPaletteXmlUtil.DL_DIR + "." + item.getContentId() + "/").exists()) {
			price.setText(R.string.btn_downloaded);
			price.setTextColor(context.getResources().getColor(R.color.native_decoshop_other));
		} else if (item.isRedownloadable()) {
			price.setText(R.string.native_decoshop_redownload);
		}

		row.findViewById(R.id.recommend_new_image).setVisibility(item.isNew() ? View.VISIBLE : View.GONE);
		return row;
	}
}
