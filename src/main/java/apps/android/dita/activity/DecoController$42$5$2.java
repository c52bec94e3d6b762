/*
 * Callback handed to startUploadQueue for a single font; onAction switches the row to its
 * downloaded state and makes that font current. The button is enabled and shows the font's
 * sampleText in a Typeface loaded from fontDir plus the font's fileName. The label becomes the
 * delete text, which is what makes the next row tap in DecoControllerClosure42 offer deletion.
 */
package apps.android.dita.activity;

import android.graphics.Typeface;
import android.view.View;
import android.widget.RelativeLayout;

import apps.android.dita.callback.ActionListener;
import apps.android.dita.json2.FontListJsonUtil;

import com.sahsdffsdgjiuweg.ernge93.R;

class DecoController$42$5$2
    implements ActionListener
{

    @Override
    public void onAction()
    {
        owner.owner.actionButton.setEnabled(true);
        owner.owner.touchView.setEnabled(true);
        // Clears the sample image so the text drawn in the font shows.
        owner.owner.actionButton.setBackgroundDrawable(null);
        owner.owner.actionButton.setText(owner.owner.font.sampleText);
        owner.owner.actionButton.setTypeface(Typeface.createFromFile((new StringBuilder()).append(FontListJsonUtil.fontDir).append(owner.owner.font.fileName).toString()));
        owner.owner.label.setText(R.string.delete_label);
        android.widget.RelativeLayout.LayoutParams layoutparams = new android.widget.RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutparams.addRule(15);
        layoutparams.addRule(5);
        // Converts 7 dp to pixels with rounding: at density 1.5 that is 10.5 + 0.5 = 11 px.
        layoutparams.setMargins((int)(7F * owner.owner.controller.density + 0.5F), 0, 0, 0);
        owner.owner.statusIcon.setLayoutParams(layoutparams);
        owner.owner.statusIcon.setBackgroundResource(R.drawable.ic_font_del);
        owner.owner.hintIcon.setVisibility(View.GONE);
        // The selection is recorded before the row is highlighted and the font applied.
        owner.owner.controller.selectedFontOrder = owner.owner.font.orderNo;
        DecoController.selectFontRow(owner.owner.controller, owner.owner.fontRow);
        DecoController.applyFont(owner.owner.controller, owner.owner.font.fileName);
        owner.owner.controller.handler.sendEmptyMessage(1);
    }

    final DecoController$42$5 owner;

    DecoController$42$5$2(DecoController$42$5 owner)
    {
        this.owner = owner;
    }
}
