/*
 * Keeps the shadow checkbox and the text editor in step: it stores the checked state in
 * shadowEnabled, then adds or removes a shadow layer on the editor's paint and redraws the editor.
 */
package apps.android.dita.activity;

import android.widget.CompoundButton;

    class DecoControllerClosure3
    implements android.widget.CompoundButton.OnCheckedChangeListener
{
        DecoControllerClosure3(DecoController paramDecoController)
        {
                this.controller = paramDecoController;
        }

        @Override
        public void onCheckedChanged(CompoundButton compoundbutton, boolean flag)
        {
                controller.shadowEnabled = flag;
                if(controller.shadowEnabled)
                        controller.textEditor.getPaint().setShadowLayer(0.75F, 1.5F, 1.5F, controller.shadowColor);
                else
                        controller.textEditor.getPaint().clearShadowLayer();
                controller.textEditor.invalidate();
        }

        final DecoController controller;
}
