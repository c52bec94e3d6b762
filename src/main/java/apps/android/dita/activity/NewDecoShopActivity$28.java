/*
 * Checkbox listener in the auth dialog that turns its "after" button on or off. Ticking shows the
 * active image and attaches NewDecoShopActivity$28$1 as the button's click handler; unticking
 * shows the off image and removes the handler.
 */
package apps.android.dita.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.sahsdffsdgjiuweg.ernge93.R;

class NewDecoShopActivity$28 implements View.OnClickListener {
	final NewDecoShopActivity activity;

	NewDecoShopActivity$28(NewDecoShopActivity newdecoshopactivity) {
		activity = newdecoshopactivity;
	}

	public void onClick(View v) {
		// The clicked view must be a CheckBox and authDialog must be non-null, since both are used
		// without checks.
		CheckBox checkbox = (CheckBox) v;
		if (checkbox.isChecked()) {
			((ImageView) activity.authDialog.findViewById(R.id.new_deco_shop_btn_after))
					.setImageResource(R.drawable.new_deco_shop_btn_after);
			// A new handler instance is attached on every tick and replaces any earlier one.
			activity.authDialog.findViewById(R.id.new_deco_shop_btn_after).setOnClickListener(new NewDecoShopActivity$28$1(this));
		} else {
			((ImageView) activity.authDialog.findViewById(R.id.new_deco_shop_btn_after))
					.setImageResource(R.drawable.new_deco_shop_btn_after_off);
			activity.authDialog.findViewById(R.id.new_deco_shop_btn_after).setOnClickListener(null);
		}
	}
}
