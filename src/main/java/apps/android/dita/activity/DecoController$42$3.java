/*
 * Positive-button handler of the font delete dialog: it deletes the font file and returns the row
 * to its not-downloaded look. A one-second clickLocked window guards against double confirms. The
 * row changes only when File.delete succeeds. It then shows the sample image on a disabled button,
 * with the download label and icon and the hint icon. If the deleted font was the selected one,
 * the selection falls back to the default row.
 */
package apps.android.dita.activity;

import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.RelativeLayout;

import apps.android.common.util.LocalFileUtil;
import apps.android.dita.json2.FontListJsonUtil;

import com.sahsdffsdgjiuweg.ernge93.R;

import java.io.File;
import java.util.Timer;

class DecoController$42$3 implements android.content.DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        // A tap inside the lock window is dropped; DecoController$42$3$1 clears the lock after
        // 1000 ms.
        if (owner.controller.clickLocked)
        {
            return;
        }
        owner.controller.clickLocked = true;
        owner.controller.clickTimer = new Timer(true);
        owner.controller.clickTimer.schedule(new DecoController$42$3$1(this), 1000L);
        // The file name is the row layout's tag string appended to fontDir.
        File file = new File((new StringBuilder()).append(FontListJsonUtil.fontDir).append(owner.itemLayout.getTag().toString()).toString());
        // When deletion fails, nothing in the row changes.
        if (file.delete())
        {
            owner.actionButton.setEnabled(false);
            owner.touchView.setEnabled(false);
            owner.actionButton.setText("");
            // Show the font's preview image again, fetching it first if missing
            if (!LocalFileUtil.existsInFilesDir(owner.controller.getApplicationContext(), owner.font.sampleImage))
            {
                (new Thread(new DecoController$42$3$2(this))).start();
            }
            // Checked again because the fetch above runs on another thread and may not have
            // written the file yet.
            if (LocalFileUtil.existsInFilesDir(owner.controller.getApplicationContext(), owner.font.sampleImage))
            {
                owner.actionButton.setBackgroundDrawable(new BitmapDrawable(LocalFileUtil.getBitmap(owner.controller, owner.font.sampleImage)));
            }
            owner.label.setText(R.string.btn_download);
            android.widget.RelativeLayout.LayoutParams layoutparams = new android.widget.RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutparams.addRule(15);
            layoutparams.addRule(5);
            // Converts 5 dp to pixels with rounding: at density 1.5 that is 7.5 + 0.5 = 8 px.
            layoutparams.setMargins((int)(5F * owner.controller.density + 0.5F), 0, 0, 0);
            owner.statusIcon.setLayoutParams(layoutparams);
            owner.statusIcon.setBackgroundResource(R.drawable.ic_font_dl);
            owner.hintIcon.setVisibility(View.VISIBLE);
            // Order 0 stands for the default font, as in the default row's click handler.
            if (owner.controller.selectedFontOrder == owner.font.orderNo)
            {
                owner.controller.selectedFontOrder = 0;
                DecoController.selectFontRow(owner.controller, owner.defaultFontRow);
                owner.controller.resetTypeface();
            }
            owner.controller.handler.sendEmptyMessage(3);
        }
    }


    final DecoControllerClosure42 owner;

    DecoController$42$3(DecoControllerClosure42 owner)
    {
        this.owner = owner;
    }
}
