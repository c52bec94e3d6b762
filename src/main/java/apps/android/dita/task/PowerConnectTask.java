/*
 * Initializes PowerConnectManager off the UI thread with the application context. On the UI thread
 * it then points the manager's singleton at a JSON URL on the API server and starts it. Because
 * onPostExecute runs only after doInBackground returns, getInstance is always called after
 * initialize.
 */
package apps.android.dita.task;

import android.content.Context;
import android.os.AsyncTask;

import java.lang.ref.WeakReference;

import jp.co.weltalin.android.lib.powerconnect.PowerConnectManager;
import com.norrebex.oauth.ApiBase;

/**
 * パワーコネクト初期化タスクです。
 */
public class PowerConnectTask extends AsyncTask<Void, Void, Void> {

    private WeakReference<Context> contextRef;

    public PowerConnectTask(Context context) {
        // Holding the application context rather than the caller's context, and only weakly, means
        // the task never keeps an activity alive; get() returns null once the context has been
        // collected.
        contextRef = new WeakReference<Context>(context.getApplicationContext());
    }

    @Override
    protected Void doInBackground(Void... params) {
        return initPowerConnect(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        fetchConfig(result);
    }

    /**
     * パワーコネクトを初期化します。
     * 
     * @param params
     *            タスク実行パラメータ
     * @return タスク実行結果
     */
    protected Void initPowerConnect(Void... params) {
        PowerConnectManager.initialize(contextRef.get());
        return null;
    }

    /**
     * 設定取得を開始します。
     * 
     * @param result
     *            タスク実行結果
     */
    protected void fetchConfig(Void result) {
        super.onPostExecute(result);
        PowerConnectManager.getInstance()
                .setJsonUrl(
                        ApiBase.getServerAddress() + "/dl/box/deco/android/powerconnect/powerconnect.json")
                .start();
    }
}
