/*
 * Click handler that passes the tapped view on to the controller's onClickDateText; it holds no
 * state of its own.
 */
package apps.android.dita.activity;

import android.view.View;

class DecoControllerClosure46
    implements android.view.View.OnClickListener
{

    @Override
    public void onClick(View view)
    {
        controller.onClickDateText(view);
    }

    final DecoController controller;

    DecoControllerClosure46(DecoController controller)
    {
        this.controller = controller;
    }
}
