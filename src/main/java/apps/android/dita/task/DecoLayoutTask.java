/*
 * Builds a list of RelativeLayout views on a background thread through
 * DecoController.applyInstallReferrer. On the UI thread it passes that list to addFontItems and
 * then calls startOnClickTextDeco with the view given to the constructor.
 */
package apps.android.dita.task;

import android.os.AsyncTask;
import android.view.View;
import android.widget.RelativeLayout;

import apps.android.dita.activity.DecoController;

import java.util.ArrayList;

/**
 * Decoレイアウトタスクです。
 */
public class DecoLayoutTask extends AsyncTask<Void, Void, ArrayList<RelativeLayout>> {

    private View view = null;
    private DecoController controller;

    public DecoLayoutTask(DecoController controller, View v) {
        this.controller = controller;
        view = v;
    }

    @Override
    protected ArrayList<RelativeLayout> doInBackground(Void... params) {
        return collectLayouts(params);
    }

    @Override
    protected void onPostExecute(ArrayList<RelativeLayout> result) {
        // onPostExecute runs on the UI thread, so the layouts reach the controller only there; if
        // the task is cancelled this is not called and the built layouts are dropped.
        showLayouts(result);
    }

    /**
     * スレッドで処理する内容を記述します。
     * 
     * @param params
     *            タスク実行パラメータ
     * @return タスク実行結果
     */
    protected ArrayList<RelativeLayout> collectLayouts(Void... params) {
        return controller.applyInstallReferrer();
    }

    /**
     * レイアウトを表示します。
     * 
     * @param result
     *            レイアウト
     */
    protected void showLayouts(ArrayList<RelativeLayout> result) {
        controller.addFontItems(result);
        controller.startOnClickTextDeco(view);
    }
}
