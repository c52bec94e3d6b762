package apps.android.dita.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * ショップ画面のグローバルキーリスナ。
 */
final class ShopKeyListener implements DialogInterface.OnKeyListener {
    /**
     * シングルトン。
     */
    private static final ShopKeyListener INSTANCE = new ShopKeyListener();

    /**
     * デフォルトコンストラクタ。
     */
    private ShopKeyListener() {
    }

    /**
     * シングルトンインスタンスを取得します。
     * @return インスタンス
     */
    public static DialogInterface.OnKeyListener getInstance() {
        return INSTANCE;
    }

    /**
     * フォーカスが当たっているViewに対するKeyイベントの処理
     * @param dialog このイベントを生成したダイアログのパラメータ
     * @param keyCode イベントで生成されたキーコード
     * @param event 実際に起こったイベントの説明
     * @return 処理結果
     **/
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returning true tells the dialog the key was consumed, and false lets normal handling
        // continue.
        return DecoShopActivity.isBackKey(dialog, keyCode, event);
    }
}
