/*
 * Touch listener that feeds every event to the controller's menuGesture and returns its result, so
 * the view consumes only the events the gesture detector handles.
 */
package apps.android.dita.activity;

import android.view.MotionEvent;
import android.view.View;

class DecoControllerClosure45
    implements android.view.View.OnTouchListener
{

    @Override
    public boolean onTouch(View view, MotionEvent motionevent)
    {
        return controller.menuGesture.onTouchEvent(motionevent);
    }

    final DecoController controller;

    DecoControllerClosure45(DecoController controller)
    {
        this.controller = controller;
    }
}
