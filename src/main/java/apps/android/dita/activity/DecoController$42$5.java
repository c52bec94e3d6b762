/*
 * Positive-button handler of the font download dialog. It takes clickLocked for one second. It
 * then passes startUploadQueue a one-item list holding the row's tag string, together with
 * DecoController$42$5$2, whose onAction updates the row.
 */
package apps.android.dita.activity;

import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.Timer;

class DecoController$42$5 implements android.content.DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        if (owner.controller.clickLocked)
        {
            return;
        }
        owner.controller.clickLocked = true;
        owner.controller.clickTimer = new Timer(true);
        owner.controller.clickTimer.schedule(new DecoController$42$5$1(this), 1000L);
        ArrayList arraylist = new ArrayList();
        arraylist.add(owner.itemLayout.getTag().toString());
        owner.controller.startUploadQueue(owner.controller.drawingHelper, arraylist, new DecoController$42$5$2(this));
    }


    final DecoControllerClosure42 owner;

    DecoController$42$5(DecoControllerClosure42 owner)
    {
        this.owner = owner;
    }
}
