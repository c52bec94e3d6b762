package apps.android.dita.activity;

import apps.android.common.event.EventListener2;
import apps.android.common.event.EventResult;
import apps.android.common.event.TouchEvent;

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
        return INSTANCE;
    }

    @Override
    public void onEvent(TouchEvent event, EventResult result) {
        DecoShopActivity.logPurchaseFailure(event, result);
    }
}
