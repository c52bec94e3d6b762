package apps.android.dita.callback;

import java.util.EventListener;

/**
 * URLの取得結果に対するコールバックリスナーです。
 */
public interface UrlListener extends EventListener {

    /**
     * 画像の取得を通知します。
     * 
     * @param shortUrl
     *            短縮URL
     */
    public void onUrlChanged(String shortUrl);
}
