/*
 * Click handler for a default font row, identical to DecoControllerClosure38. Setting
 * selectedFontOrder to 0 means no downloaded font is chosen, after which the row is highlighted
 * and the typeface reset.
 */
package apps.android.dita.activity;

import android.view.View;
import android.widget.RelativeLayout;

class DecoControllerClosure39
    implements android.view.View.OnClickListener
{

    @Override
    public void onClick(View view)
    {
        controller.selectedFontOrder = 0;
        DecoController.selectFontRow(controller, itemLayout);
        controller.resetTypeface();
    }

    final DecoController controller;
    final RelativeLayout itemLayout;

    DecoControllerClosure39(DecoController controller, RelativeLayout itemLayout)
    {
        this.controller = controller;
        this.itemLayout = itemLayout;
    }
}
