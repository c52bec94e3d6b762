/*
 * Binds a list of SettingItem entries to grid cells of settings buttons, choosing each button's
 * background by the item's id and filling its icon, label, version text and new badge. Each button
 * carries its item's id as its tag, and every visible part is reset on each bind so recycled cells
 * show only their current item.
 */
package apps.android.dita.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import apps.android.dita.json.SettingItem;

import com.norrebex.oauth.ApiUtils;
import com.sahsdffsdgjiuweg.ernge93.R;

import java.util.ArrayList;

public class SettingsGridAdapter extends BaseAdapter {
	
	private LayoutInflater inflater = null;
	private ArrayList<SettingItem> items = null;
	/**
	 * Kept for reading the app version and loading the font asset while binding.
	 */
	private Context context;
	
	@SuppressWarnings("static-access")
	public SettingsGridAdapter(Context context, ArrayList<SettingItem> itemList ){
		super();
		inflater = (LayoutInflater)context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
		items = itemList;
		this.context = context;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		if(v == null){
			v = inflater.inflate(R.layout.settings_grid, null);
		}

		RelativeLayout rl = (RelativeLayout) v.findViewById(R.id.settings_button);
		// The tag holds the item id, so code reading the button's tag gets the id rather than the
		// position; the version text is cleared next so only id 7 shows it.
		rl.setTag(items.get(position).getId());
		((TextView)v.findViewById(R.id.settings_button_version)).setText("");
		
		switch(items.get(position).getId()){
		// Id 7 is the only item that shows the version name, drawn in a font loaded from assets on
		// each bind.
		case 7:
			rl.setBackgroundResource(R.drawable.settings_button_top);
			// バージョン表示
			TextView tv_version = (TextView)v.findViewById(R.id.settings_button_version);
			tv_version.setText(ApiUtils.getVersionName(context));
			Typeface type = Typeface.createFromAsset(context.getAssets(), "font/CaviarDreams.ttf");
			tv_version.setTypeface(type);
			break;
		// Id 0 alone gets the default top background.
		case 0:
			rl.setBackgroundResource(R.drawable.settings_button_default_top);
			break;
		case 1: 
		case 2: 
		case 3: 
		case 4: 
		case 5: 
		case 6:
		case 8:
		case 9:
		case 10:
		case 11:
		case 12: rl.setBackgroundResource(R.drawable.settings_button_top);
			break;
		// Ids outside 0 to 12 get the under background.
		default:
			rl.setBackgroundResource(R.drawable.settings_button_under);
			break;
		}
		
		
		//アイコン
		ImageView iv = (ImageView)v.findViewById(R.id.settings_button_img);
		
		// A resource id of 0 means no icon, and the image is cleared so a recycled cell does not
		// keep an old one.
		if(items.get(position).getImageResId() != 0){
			iv.setImageResource(items.get(position).getImageResId());
		} else {
			iv.setImageDrawable(null);
		}
		

		//Titleテキスト
		TextView titleTv = (TextView)v.findViewById(R.id.settings_button_label);
		// A label resource id of 0 leaves the title empty.
		if(items.get(position).getLabelResId() != 0){
			titleTv.setText(items.get(position).getLabelResId());
		} else {
			titleTv.setText("");
		}
		// The new badge is shown or fully removed on each bind.
		if(items.get(position).isNew()){
			rl.findViewById(R.id.settings_button_new_label).setVisibility(View.VISIBLE);	
		} else {
			rl.findViewById(R.id.settings_button_new_label).setVisibility(View.GONE);
		}
		return v;
	}

}
