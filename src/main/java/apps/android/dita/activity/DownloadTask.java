/*
 * Downloads each listed font that is not yet on disk, one file at a time, while a cancellable
 * spinner dialog stored in activity.dialog is shown. For each file it records the name in
 * activity.pendingUrl and starts the download through FontApi. It then ticks once a second,
 * publishing progress for the first nine ticks, until the cancelled flag or the task's own
 * cancellation ends the wait. When the task completes without cancellation,
 * activity.pendingCallback runs.
 */
package apps.android.dita.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.util.Log;
import android.view.WindowManager;

import com.sahsdffsdgjiuweg.ernge93.R;

import apps.android.common.util.ThrowableUtil;
import apps.android.dita.json2.FontListJsonUtil;
import com.norrebex.oauth.FontApi;

import java.io.File;
import java.util.List;

public class DownloadTask extends AsyncTask<String, Integer, Integer> implements DialogInterface.OnCancelListener {
    final DitaCommonActivity activity;
    FontApi request;
    List<String> fileNames;
    /**
     * Set when the wait loop is interrupted, and cleared after each file so the next file waits
     * afresh.
     */
    boolean cancelled;

    public DownloadTask(DitaCommonActivity ditaCommonActivity, FontApi p, List<String> files) {
        this.activity = ditaCommonActivity;
        this.request = p;
        this.fileNames = files;
    }

    protected void onPreExecute() {
        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setMessage(activity.getString(R.string.dialog_message_dling));
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setCancelable(true);
        // Back-press and the cancel button both call cancel(true) on activity.changeHandler and
        // dismiss the shared dialog.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            public void onCancel(DialogInterface dialog) {
                activity.changeHandler.cancel(true);
                if (activity.dialog.isShowing()) activity.dialog.dismiss();
            }
        });
        // Ten steps per file: three files give a maximum of 30.
        dialog.setMax(fileNames.size() * 10);
        dialog.setProgress(0);
        dialog.setSecondaryProgress(1);
        dialog.setButton(activity.getString(R.string.font_dl_dialog_cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                activity.changeHandler.cancel(true);
                if (activity.dialog.isShowing()) activity.dialog.dismiss();
            }
        });
        activity.dialog = dialog;
        // A BadTokenException, thrown when the window can no longer host a dialog, is logged, and
        // the task continues without a visible dialog.
        try {
            activity.dialog.show();
        } catch (WindowManager.BadTokenException e) {
            Log.e("DitaCommonActivity", "onPreExecute:" + ThrowableUtil.getStackTrace(e));
        }
    }

    public void onCancel(DialogInterface dialog) {
        if (activity.dialog != null && activity.dialog.isShowing()) activity.dialog.dismiss();
    }

    protected Integer doInBackground(String... params) {
        String downloadDir = FontListJsonUtil.fontDir;
        for (String fileName : fileNames) {
            // The path is a plain concatenation, so fontDir must end with a separator.
            if (!new File(downloadDir + fileName).exists()) {
                synchronized (this) {
                    activity.pendingUrl = fileName;
                    request.downloadFont(fileName, downloadDir);
                    // i counts seconds for the current file; only ticks 1 to 9 are published, and
                    // later ticks only sleep until the wait ends.
                    for (int i = 1; (!cancelled && !isCancelled()); i++) {
                        //単位10%で進捗表示
                        if (i < 10) {
                            try {
                                publishProgress(Integer.valueOf(i));
                                Thread.sleep(1000);
                            } catch (InterruptedException e) {
                                Log.e("DitaCommonActivity", "doInBackground:" + ThrowableUtil.getStackTrace(e));
                                cancelled = true;
                            }
                        } else {
                            try {
                                Thread.sleep(1000);
                            } catch (InterruptedException e) {
                                Log.e("DitaCommonActivity", "doInBackground:" + ThrowableUtil.getStackTrace(e));
                                cancelled = true;
                            }
                        }
                    }
                    cancelled = false;
                }
            }
            // Checked after each file, so the remaining files are skipped once the task is
            // cancelled.
            if (isCancelled()) {
                if (activity.dialog != null && activity.dialog.isShowing()) activity.dialog.dismiss();
                break;
            }
        }
        return null;
    }

    /**
     * Primary progress shows the tick and secondary trails it by one: tick 4 gives 4 and 3.
     */
    protected void updateProgress(Integer... cur) {
        if (activity.dialog != null && activity.dialog instanceof ProgressDialog) {
            ((ProgressDialog) activity.dialog).setProgress(cur[0]);
            ((ProgressDialog) activity.dialog).setSecondaryProgress(cur[0] - 1);
        }
    }

    protected void onDownloadFinished(Integer i) {
        if (activity.dialog != null && activity.dialog.isShowing()) activity.dialog.dismiss();
        // No callback after cancellation, so the pending action runs only when every file was
        // handled.
        if (activity.pendingCallback != null && !isCancelled()) {
            activity.pendingCallback.onAction();
        }
    }

    @Override
    protected void onProgressUpdate(Integer... progress) {
        updateProgress(progress);
    }

    @Override
    protected void onPostExecute(Integer i) {
        onDownloadFinished(i);
    }

}
