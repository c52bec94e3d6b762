/*
 * Click handler for a downloaded font row: records the font's order, highlights the row and
 * applies its file. It also stores fileName in fontSetting, which the save listener reports in the
 * Font_Use event; DecoControllerClosure41 skips that step.
 */
package apps.android.dita.activity;

import android.view.View;
import android.widget.RelativeLayout;

import apps.android.dita.json2.FontItem;

class DecoControllerClosure40
    implements android.view.View.OnClickListener
{

    @Override
    public void onClick(View view)
    {
        controller.selectedFontOrder = font.orderNo;
        DecoController.selectFontRow(controller, itemLayout);
        DecoController.applyFont(controller, font.fileName);
        controller.fontSetting.fontFileName = font.fileName;
    }

    final DecoController controller;
    final FontItem font;
    final RelativeLayout itemLayout;

    DecoControllerClosure40(DecoController controller, FontItem font, RelativeLayout itemLayout)
    {
        this.controller = controller;
        this.font = font;
        this.itemLayout = itemLayout;
    }
}
