/*
 * Runs DecoController.readExifRotation on the first string argument in the background, then calls
 * onShotFinished(false) on the UI thread.
 */
package apps.android.dita.task;

import android.os.AsyncTask;

import apps.android.dita.activity.DecoController;

/**
 * デコメインタスクです。
 */
public class DecoUpdateTask extends AsyncTask<String, Void, Boolean> {

    private DecoController controller;

    public DecoUpdateTask(DecoController controller) {
        this.controller = controller;
    }

    @Override
    protected Boolean doInBackground(String... params) {
        return applyUpdate(params);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        finishUpdate(result);
    }

    /**
     * データを同期します。
     * 
     * @param params
     *            タスク実行パラメータ
     * @return タスク実行結果
     */
    protected Boolean applyUpdate(String... params) {
        controller.readExifRotation(params[0]);
        // readExifRotation's Boolean answer is discarded, so the task always reports true, and
        // finishUpdate ignores the result anyway.
        return true;
    }

    /**
     * 同期終了を通知します。
     * 
     * @param result
     *            タスク実行結果
     */
    protected void finishUpdate(Boolean result) {
        controller.onShotFinished(false);
    }
}
