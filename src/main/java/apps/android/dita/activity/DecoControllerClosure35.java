/*
 * Runnable that saves the canvas to tmpPhoto/resBitmap.png in the app's data directory. Display
 * mode 1 saves the canvas bitmap as is. Mode 0 saves it scaled against sourceBitmap's width and
 * height. Any other mode writes nothing.
 */
package apps.android.dita.activity;

import android.os.Environment;
import android.util.Log;

import apps.android.common.util.ThrowableUtil;

class DecoControllerClosure35
    implements Runnable
{

    @Override
    public void run()
    {
        try
        {
            if (DitaCommonActivity.displayStore.getDisplayMode() == 1)
            {
                controller.canvasView.saveBitmap((new StringBuilder()).append(Environment.getDataDirectory().getPath()).append("/data/").append(controller.getPackageName()).append("/tmpPhoto/resBitmap.png").toString());
            } else
            if (DitaCommonActivity.displayStore.getDisplayMode() == 0)
            {
                controller.canvasView.saveScaledBitmap((new StringBuilder()).append(Environment.getDataDirectory().getPath()).append("/data/").append(controller.getPackageName()).append("/tmpPhoto/resBitmap.png").toString(), controller.sourceBitmap, controller.sourceBitmap.getWidth(), controller.sourceBitmap.getHeight());
                return;
            }
        }
        catch(OutOfMemoryError error)
        {
            // Running out of memory is logged and reported through logException after a
            // garbage-collection request; the save is not retried.
            Log.e("DecoController", (new StringBuilder()).append("mResBmpSaveRun:run:Gc Will Do").append(ThrowableUtil.getStackTrace(error)).toString());
            System.gc();
            controller.logException("mResBmpSaveRun()::canvas.resBmpSave()");
        }
    }

    final DecoController controller;

    DecoControllerClosure35(DecoController controller)
    {
        this.controller = controller;
    }
}
