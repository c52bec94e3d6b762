/*
 * Passes every touch on the attached view to the controller's frameGesture detector and returns
 * its result, so the view consumes an event only when that detector does.
 */
package apps.android.dita.activity;

import android.view.MotionEvent;
import android.view.View;

class DecoControllerClosure89 implements View.OnTouchListener {
    final DecoController controller;

    DecoControllerClosure89(final DecoController controller) {
        this.controller = controller;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return controller.frameGesture.onTouchEvent(event);
    }
}
