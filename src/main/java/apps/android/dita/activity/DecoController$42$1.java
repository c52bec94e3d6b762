/*
 * TimerTask that clears the controller's clickLocked flag, run by a daemon timer 300 ms after a
 * font row tap so that taps are accepted again.
 */
package apps.android.dita.activity;

import java.util.TimerTask;

class DecoController$42$1 extends TimerTask {
    @Override
    public void run()
    {
        owner.controller.clickLocked = false;
    }


    final DecoControllerClosure42 owner;

    DecoController$42$1(DecoControllerClosure42 owner)
    {
        this.owner = owner;
    }
}
