/*
 * Toggles italic on the text editor by setting its paint's horizontal skew to the controller's
 * italic constant or to 0.
 */
package apps.android.dita.activity;

import android.widget.CompoundButton;

class DecoControllerClosure5 implements CompoundButton.OnCheckedChangeListener {
	final DecoController controller;

	DecoControllerClosure5(DecoController controller) {
		this.controller = controller;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		// The skew is also kept in controller.skewX, so other code reading that field sees the
		// same value as the paint.
		if (isChecked) {
			controller.skewX = DecoController.ITALIC_SKEW;
			controller.textEditor.getPaint().setTextSkewX(
					controller.skewX);
		} else {
			controller.skewX = 0.0F;
			controller.textEditor.getPaint().setTextSkewX(
					controller.skewX);
		}
		// Changing the paint does not redraw by itself, so the editor is invalidated.
		controller.textEditor.invalidate();
	}
}
