/*
 * Click listener that starts the stored intent with request code 91, so the result comes back to
 * the controller's onActivityResult with that code, then dismisses confirmDialog if one exists.
 */
package apps.android.dita.activity;

import android.content.Intent;
import android.view.View;

    class DecoControllerClosure28
    implements android.view.View.OnClickListener
{
        DecoControllerClosure28(DecoController paramDecoController, Intent paramIntent)
        {
                controller = paramDecoController;
                intent = paramIntent;
        }

        @Override
        public void onClick(View view)
        {
                controller.startActivityForResult(intent, 91);
                if(controller.confirmDialog != null)
                        controller.confirmDialog.dismiss();
        }

        final DecoController controller;
        final Intent intent;
}
