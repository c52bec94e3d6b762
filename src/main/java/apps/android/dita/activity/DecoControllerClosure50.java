/*
 * Hides the palette view when the attached view is clicked.
 */
package apps.android.dita.activity;

import android.view.View;

class DecoControllerClosure50 implements View.OnClickListener {
	final DecoController controller;

	DecoControllerClosure50(DecoController controller) {
		this.controller = controller;
	}

	@Override
	public void onClick(View v) {
		controller.hidePaletteView();
	}
}
