/*
 * Click listener that cancels confirmDialog if one exists; cancel, unlike dismiss, also notifies
 * any cancel listener set on that dialog.
 */
package apps.android.dita.activity;

import android.view.View;

    class DecoControllerClosure29
    implements android.view.View.OnClickListener
{
        DecoControllerClosure29(DecoController paramDecoController)
        {
                controller = paramDecoController;
        }

        @Override
        public void onClick(View view)
        {
                if(controller.confirmDialog != null)
                        controller.confirmDialog.cancel();
        }

        final DecoController controller;
}
