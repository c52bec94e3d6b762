/*
 * Drives a press-and-hold button: pressing starts a new worker thread running holdRunnable, and
 * releasing clears the held flag and signals the handler.
 */
package apps.android.dita.activity;

import android.view.MotionEvent;
import android.view.View;

class DecoControllerClosure9 implements View.OnTouchListener {
    final DecoController controller;

    DecoControllerClosure9(final DecoController controller) {
        this.controller = controller;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case 0:
                // pressed: start the repeating worker while the button is held
                controller.buttonHeld = true;
                // holdCount is reset on each press, so every hold counts from zero.
                controller.holdCount = 0;
                controller.holdThread = new Thread(controller.holdRunnable);
                controller.holdThread.start();
                break;
            // Action 1 is ACTION_UP; other actions such as ACTION_MOVE pass through the switch
            // without effect.
            case 1:
                controller.buttonHeld = false;
                controller.handler.sendEmptyMessage(0);
                break;
        }
        // Returning true for every action, including ACTION_DOWN, keeps later events such as the
        // release coming to this listener.
        return true;
    }
}
