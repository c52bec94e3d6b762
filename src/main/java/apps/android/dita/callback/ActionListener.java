package apps.android.dita.callback;

import java.util.EventListener;

/**
 * イベントのコールバックリスナーです。
 * 
 * 
 */
public interface ActionListener extends EventListener {

    /**
     * イベント処理を通知します。
     */
    public void onAction();
}
