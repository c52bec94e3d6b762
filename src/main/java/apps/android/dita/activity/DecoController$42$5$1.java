/*
 * TimerTask that clears clickLocked one second after a font download was confirmed.
 */
package apps.android.dita.activity;

import java.util.TimerTask;

class DecoController$42$5$1 extends TimerTask {
    @Override
    public void run()
    {
        owner.owner.controller.clickLocked = false;
    }


    final DecoController$42$5 owner;

    DecoController$42$5$1(DecoController$42$5 owner)
    {
        this.owner = owner;
    }
}
