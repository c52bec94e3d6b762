/*
 * Click handler that passes the tapped view on to the controller's onClickPhraseTemplate; it holds
 * no state of its own.
 */
package apps.android.dita.activity;

import android.view.View;

class DecoControllerClosure44
    implements android.view.View.OnClickListener
{

    @Override
    public void onClick(View view)
    {
        controller.onClickPhraseTemplate(view);
    }

    final DecoController controller;

    DecoControllerClosure44(DecoController controller)
    {
        this.controller = controller;
    }
}
