/*
 * Click handler for a font row's action button. It takes clickLocked for 300 ms, then reads the
 * row label. The delete text opens a delete dialog handled by DecoController$42$3; any other text
 * opens a download dialog handled by DecoController$42$5. The cancel buttons of both dialogs do
 * nothing. The fields hold the row's widgets and font, which the dialog handlers reach through
 * owner to restyle the row.
 */
package apps.android.dita.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import apps.android.dita.json2.FontItem;

import com.sahsdffsdgjiuweg.ernge93.R;

import java.util.Timer;

class DecoControllerClosure42
    implements android.view.View.OnClickListener
{
	@Override
    public void onClick(View view)
    {
        if (controller.clickLocked)
        {
            return;
        }
        // Ignore repeated taps for a short while
        controller.clickLocked = true;
        controller.clickTimer = new Timer(true);
        controller.clickTimer.schedule(new DecoController$42$1(this), 300L);
        // The label is the row's only state. DecoController$42$5$2 sets the delete text after a
        // download, and DecoController$42$3 sets the download text after a delete.
        if (controller.getString(R.string.delete_label).equals(label.getText()))
        {
            (new android.app.AlertDialog.Builder(controller)).setTitle(R.string.message_delete_title).setMessage(R.string.message_delete_font_body).setPositiveButton(R.string.dialog_ok, new DecoController$42$3(this)).setNegativeButton(R.string.dialog_cancel, new DecoController$42$2(this)).show();
            return;
        } else
        {
            (new android.app.AlertDialog.Builder(controller)).setTitle(R.string.btn_download).setMessage(R.string.message_download_font_body).setPositiveButton(R.string.dialog_ok, new DecoController$42$5(this)).setNegativeButton(R.string.dialog_cancel, new DecoController$42$4(this)).show();
            return;
        }
    }

    final DecoController controller;
    final TextView label;
    final RelativeLayout itemLayout;
    final TextView actionButton;
    final View touchView;
    final FontItem font;
    final ImageView statusIcon;
    final ImageView hintIcon;
    /**
     * Row selected when the currently chosen font is deleted.
     */
    final RelativeLayout defaultFontRow;
    /**
     * This font's own row, selected after it is downloaded.
     */
    final RelativeLayout fontRow;

    DecoControllerClosure42(DecoController controller, TextView label, RelativeLayout itemLayout, TextView actionButton, View touchView,
            FontItem font, ImageView statusIcon, ImageView hintIcon, RelativeLayout defaultFontRow, RelativeLayout fontRow)
    {
        this.controller = controller;
        this.label = label;
        this.itemLayout = itemLayout;
        this.actionButton = actionButton;
        this.touchView = touchView;
        this.font = font;
        this.statusIcon = statusIcon;
        this.hintIcon = hintIcon;
        this.defaultFontRow = defaultFontRow;
        this.fontRow = fontRow;
    }
}
