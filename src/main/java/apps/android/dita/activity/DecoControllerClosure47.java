/*
 * Runnable that scrolls the horizontal scroll view to x = 70 dp while keeping its vertical scroll;
 * at density 2.0 that is (int)140.5 = 140 px.
 */
package apps.android.dita.activity;

import android.widget.HorizontalScrollView;

class DecoControllerClosure47
    implements Runnable
{

    @Override
    public void run()
    {
        hsv.scrollTo((int)(70F * controller.density + 0.5F), hsv.getScrollY());
    }

    final DecoController controller;
    final HorizontalScrollView hsv;

    DecoControllerClosure47(DecoController controller, HorizontalScrollView hsv)
    {
        this.controller = controller;
        this.hsv = hsv;
    }
}
