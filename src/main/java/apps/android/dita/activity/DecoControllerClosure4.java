/*
 * Bold toggle: stores the state in boldEnabled and applies it as fake bold on the text editor's
 * paint. The invalidate is needed because changing the paint alone does not redraw the view.
 */
package apps.android.dita.activity;

import android.widget.CompoundButton;

class DecoControllerClosure4
    implements android.widget.CompoundButton.OnCheckedChangeListener
{

    @Override
    public void onCheckedChanged(CompoundButton compoundbutton, boolean isChecked)
    {
        controller.boldEnabled = isChecked;
        controller.textEditor.getPaint().setFakeBoldText(controller.boldEnabled);
        controller.textEditor.invalidate();
    }

    final DecoController controller;

    DecoControllerClosure4(DecoController controller)
    {
        this.controller = controller;
    }
}
