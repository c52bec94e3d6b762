/*
 * Dispatches integer message codes posted to the controller's handler and runs the resulting UI
 * work on that handler's thread. The work is redrawing the canvas, showing toasts or numbered
 * dialogs, reloading event lists into page or frame views, ending download and shot states, and
 * finishing the activity with a result. Codes 6, 7 and 16 share one reload pattern: load the
 * lists, pick the item lists for mode 2 or the frame lists for mode 3, turn a listIndex of -1 into
 * the last list, and fill the views. The isDownloading and cancelRequested flags decide whether
 * the download-end codes 8 to 13 act or only reset state.
 */
package apps.android.dita.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.sahsdffsdgjiuweg.ernge93.R;

import java.util.ArrayList;
import java.util.List;

    class DecoControllerClosure24
    extends Handler
{
        /**
         * The no-argument Handler constructor binds to the looper of the constructing thread, so
         * every case below runs on that thread and may touch views.
         */
        DecoControllerClosure24(DecoController paramDecoController)
        {
                this.controller = paramDecoController;
        }

        @Override
        public void handleMessage(Message message)
        {
                switch(message.what)
                {
                case 0:
                        // Clears drawCache before asking canvasView to redraw; the null check only
                        // skips a redundant write.
                        if(controller.drawCache != null)
                            controller.drawCache = null;
                        controller.canvasView.invalidate();
                        break;

                case 1:
                        Toast.makeText(controller, R.string.toast_font_download_completed, Toast.LENGTH_LONG).show();
                        break;

                case 2:
                        controller.showDialog(3);
                        break;

                case 3:
                        Toast.makeText(controller, R.string.toast_font_delete_completed, Toast.LENGTH_LONG).show();
                        break;

                case 6:
                        // Code 6 does nothing while busy; the dialog cancel and click listeners
                        // set busy before posting code 16, so after a cancel only the reload
                        // without downloads runs.
                        if(!controller.busy)
                        {
                                boolean flag = false;
                                // A nonzero version is stored as the current one, so later
                                // comparisons with getCurrentVersion, as in the fling listener,
                                // treat it as already loaded.
                                int i = DecoController.pageCounter.getVersion();
                                if(i != 0)
                                    DecoController.pageCounter.setCurrentVersion(i);
                                controller.loadEventDecoLists();
                                // The empty list stays in place when mode is neither 2 nor 3, so
                                // size() is zero and currentItems becomes null.
                                ArrayList arraylist = new ArrayList();
                                if(controller.mode.intValue() == 2)
                                    arraylist = controller.eventDecoItems;
                                else
                                if(controller.mode.intValue() == 3)
                                    arraylist = controller.eventDecoFrames;
                                if(arraylist.size() == 0)
                                    controller.currentItems = null;
                                else
                                    {
                                            // -1 means no list chosen yet and becomes the last
                                            // index, e.g. 4 lists give index 3; any other value is
                                            // used as is and must be below size().
                                            if(controller.listIndex == -1)
                                                controller.listIndex = arraylist.size() - 1;
                                            controller.currentItems = (List)arraylist.get(controller.listIndex);
                                    }

                                // flag keeps the fill result, and only a true result starts a
                                // download for that list below.
                                if(controller.mode.intValue() == 2)
                                    flag = DecoController.fillEventPage(controller, controller.currentItems);
                                else
                                if(controller.mode.intValue() == 3)
                                    flag = DecoController.fillEventFrames(controller, controller.currentItems);
                                // The progress dialog is dismissed whatever the fill returned.
                                if(controller.dialog != null && controller.dialog.isShowing())
                                    controller.dialog.dismiss();
                                if(flag && controller.mode.intValue() == 2)
                                {
                                    DecoController.downloadEventPageItems(controller, controller.currentItems);
                                    // Leaves the switch right after the page download, so the
                                    // frame check below is not reached.
                                    break;
                                }
                                if(flag && controller.mode.intValue() == 3)
                                    DecoController.downloadEventFrameItems(controller, controller.currentItems);
                        }
                        break;

                case 7:
                case 16:
                        // Same reload as code 6, but it does not check busy, does not update the
                        // version and never starts a download; code 16 is the one posted after a
                        // dialog cancel.
                        controller.loadEventDecoLists();
                        ArrayList arraylist1 = new ArrayList();
                        if(controller.mode.intValue() == 2)
                            arraylist1 = controller.eventDecoItems;
                        else
                        if(controller.mode.intValue() == 3)
                            arraylist1 = controller.eventDecoFrames;
                        if(arraylist1.size() == 0)
                            controller.currentItems = null;
                        else
                        {
                                if(controller.listIndex == -1)
                                    controller.listIndex = arraylist1.size() - 1;
                                controller.currentItems = (List)arraylist1.get(controller.listIndex);
                        }
                        if(controller.mode.intValue() == 2)
                            DecoController.fillEventPage(controller, controller.currentItems);
                        else
                        if(controller.mode.intValue() == 3)
                            DecoController.fillEventFrames(controller, controller.currentItems);
                        if(controller.dialog != null && controller.dialog.isShowing())
                            controller.dialog.dismiss();
                        break;

                case 8:
                        // Acts only for a download still running and not cancelled: recomputes
                        // pageIndex through pageFor, refills the current views, then closes the
                        // dialog and clears isDownloading.
                        if (!controller.cancelRequested && controller.isDownloading)
                        {
                                DecoController.setPageIndex(controller, DecoController.pageFor(controller, controller.mode, controller.pageIndex));
                                if(controller.mode.intValue() == 2)
                                    DecoController.fillEventPage(controller, controller.currentItems);
                                else
                                if(controller.mode.intValue() == 3)
                                    DecoController.fillEventFrames(controller, controller.currentItems);
                                if(controller.dialog != null && controller.dialog.isShowing())
                                    controller.dialog.dismiss();
                                controller.isDownloading = false;
                        }
                        break;

                // Releases shotBusy, then shares code 9's end-of-download cleanup by falling
                // through.
                case 12:
                        controller.shotBusy = false;
                        //fall through

                case 9:
                        if(controller.isDownloading)
                        {
                                // Consumes a pending cancel so the next download starts without
                                // it; isDownloading ends either way.
                                if(controller.cancelRequested)
                                    controller.cancelRequested = false;
                                controller.isDownloading = false;
                        }
                        if(controller.dialog != null && controller.dialog.isShowing())
                            controller.dialog.dismiss();
                        break;

                case 13:
                        // Releases shotBusy, then falls through into code 10's cleanup.
                        controller.shotBusy = false;
                        //fall through

                case 10:
                        if(controller.isDownloading)
                        {
                                // Unlike code 9, an uncancelled download that ends here opens
                                // dialog 9, while a cancelled one only has its cancel flag reset.
                                if(!controller.cancelRequested)
                                    controller.showDialog(9);
                                else
                                    controller.cancelRequested = false;
                                controller.isDownloading = false;
                        }
                        if(controller.dialog != null && controller.dialog.isShowing())
                            controller.dialog.dismiss();
                        break;

                        case 11:
                        // On success the shot is marked downloaded and isDownloading and shotBusy
                        // are cleared before onClickShot is called again for selectedView; a
                        // cancelled or finished download only frees shotBusy.
                        if (!controller.cancelRequested && controller.isDownloading)
                        {
                            controller.markShotDownloaded();
                            if (controller.dialog != null && controller.dialog.isShowing())
                                controller.dialog.dismiss();
                            controller.isDownloading = false;
                            controller.shotBusy = false;
                            controller.onClickShot(controller.selectedView);
                            break;
                        } else {
                            controller.shotBusy = false;
                            break;
                        }

                // Codes 14, 15, 17, 18 and 19 each open one numbered dialog; the fling listener
                // posts 19 when a page change runs out of memory twice.
                case 14:
                        controller.showDialog(4);
                        break;

                case 15:
                        controller.showDialog(5);
                        break;

                case 17:
                        controller.showDialog(6);
                        break;

                case 18:
                        controller.showDialog(7);
                        break;

                case 19:
                        controller.showDialog(8);
                        break;

                case 21:
                        // message.obj must be a Bitmap, as the decode runnable posts it; it goes
                        // into the "data" extra and the activity finishes with -1, the value of
                        // Activity.RESULT_OK.
                        Bitmap b = (Bitmap)message.obj;
                        Intent intent = (new Intent("inline-data")).putExtra("data", b);
                        controller.hideSpinner();
                        controller.setResult(-1, intent);
                        controller.finish();
                        break;

                case 22:
                        // Finishes with result -2 and no data; the decode runnable posts this code
                        // when no bitmap could be decoded.
                        controller.setResult(-2);
                        controller.hideSpinner();
                        controller.finish();
                        break;

                default:
                        break;
                }
        }

        /**
         * Shared controller whose fields every case reads and writes.
         */
        final DecoController controller;
}
