/*
 * TimerTask that clears clickLocked one second after a font delete was confirmed, so taps on the
 * controller are accepted again.
 */
package apps.android.dita.activity;

import java.util.TimerTask;

class DecoController$42$3$1 extends TimerTask {
    @Override
    public void run()
    {
        owner.owner.controller.clickLocked = false;
    }


    final DecoController$42$3 owner;

    DecoController$42$3$1(DecoController$42$3 owner)
    {
        this.owner = owner;
    }
}
