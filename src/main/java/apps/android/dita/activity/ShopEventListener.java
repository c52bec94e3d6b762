/*
 * Stateless billing event listener that is shared as a single instance. It passes every finished
 * purchase event, with its result, to the static DecoShopActivity.logPurchaseFailure.
 */
package apps.android.dita.activity;

import apps.android.common.billing.EventListener2;
import apps.android.common.billing.EventResult;
import apps.android.common.billing.TouchEvent;

/**
 * ショップ画面のイベントリスナ。
 */
final class ShopEventListener implements EventListener2 {
    /**
     * シングルトン。
     */
    private static final ShopEventListener INSTANCE = new ShopEventListener();

    /**
     * デフォルトコンストラクタ。
     */
    private ShopEventListener() {
    }

    /**
     * シングルトンインスタンスを取得します。
     * @return インスタンス
     */
    public static EventListener2 getInstance() {
        // The instance is created when the class loads, so every caller gets the same object.
        return INSTANCE;
    }

    @Override
    public void onPurchaseFinished(TouchEvent event, EventResult result) {
        DecoShopActivity.logPurchaseFailure(event, result);
    }
}
