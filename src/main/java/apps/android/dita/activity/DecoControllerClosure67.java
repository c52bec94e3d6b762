/*
 * Sends every touch on the attached view to the stamp gesture detector and returns whether the
 * detector handled it.
 */
package apps.android.dita.activity;

import android.view.MotionEvent;
import android.view.View;

class DecoControllerClosure67 implements View.OnTouchListener {
	final DecoController controller;

	DecoControllerClosure67(DecoController controller) {
		this.controller = controller;
	}

	@Override
	public boolean onTouch(View v, MotionEvent ev) {
		return controller.stampGesture.onTouchEvent(ev);

	}
}
