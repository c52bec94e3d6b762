/*
 * Routes a click to onClickMessage when the palette item's enable is 0, or shows dialog 0 for any
 * other value.
 */
package apps.android.dita.activity;

import android.view.View;

import apps.android.common.util.DecoPaletteItem;

class DecoControllerClosure73 implements View.OnClickListener {
	final DecoController controller;
	final DecoPaletteItem item;

	DecoControllerClosure73(DecoController controller, DecoPaletteItem item) {
		this.controller = controller;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		// The same message action is reached through this listener too.
		if (item.enable == 0) {
			controller.onClickMessage(v);
		} else {
			controller.showDialog(0);
		}
	}
}
