/*
 * Save listener. onSaveComplete starts a background thread and logs a Font_Use analytics event
 * with the current font file, colour and phrase. It then either asks the media scanner to index
 * the saved JPEG, handing control to DecoController$33$2, or handles the failure.
 */
package apps.android.dita.activity;

import android.media.MediaScannerConnection;

import com.flurry.android.FlurryAgent;

import java.util.HashMap;

class DecoControllerClosure33
    implements OnSaveResultListener
{
	@Override
    public void onSaveComplete(boolean saved, String filePath)
    {
        (new Thread(new DecoControllerClosure33x1(this))).start();
        HashMap hashmap = new HashMap();
        hashmap.put("FONT_FILE_NAME", controller.fontSetting.fontFileName);
        hashmap.put("FONT_COLOR", controller.fontSetting.fontColor);
        hashmap.put("FONT_PHRASE,", controller.fontSetting.phrase);
        FlurryAgent.logEvent("Font_Use", hashmap);
        // A false saved flag or an empty path counts as a failed save.
        if (saved && !"".equals(filePath))
        {
            MediaScannerConnection.scanFile(controller, new String[] {
                filePath
            }, new String[] {
                "image/jpeg"
            }, new DecoController$33$2(this));
            return;
        }
        controller.logException("BitmapSaveAsynctask()::saveFailed");
        // On failure, only the calendar-package caller gets RESULT_CANCELED here.
        if ("com.cfinc.calendar".equals(controller.getIntent().getStringExtra("package_name")))
        {
            controller.setResult(0);
            controller.finishActivity(0);
        }
    }

    final DecoController controller;

    DecoControllerClosure33(DecoController controller)
    {
        this.controller = controller;
    }
}
