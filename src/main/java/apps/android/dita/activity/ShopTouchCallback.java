/*
 * Billing touch listener that passes each touch event, together with the activity it was created
 * for, to the static DecoShopActivity.onPurchaseStatus.
 */
package apps.android.dita.activity;

import apps.android.common.billing.TouchEvent;
import apps.android.common.billing.TouchListener;

/**
 * ショップのタッチコールバックの実装。
 */
final class ShopTouchCallback implements TouchListener {
    /**
     * ショップ画面クラス。
     */
    private final DecoShopActivity activity;

    /**
     * デフォルトコンストラクタ。
     * @param destination 遷移先
     */
    private ShopTouchCallback(final DecoShopActivity destination) {
        activity = destination;
    }

    /**
     * インスタンスを生成します。
     * @param destination 遷移先
     * @return インスタンス
     */
    public static TouchListener create(final DecoShopActivity destination) {
        // Each call returns a new instance bound to the given activity, because the constructor is
        // private.
        return new ShopTouchCallback(destination);
    }

    @Override
    public void onTouchEvent(TouchEvent event) {
        DecoShopActivity.onPurchaseStatus(activity, event);
    }
}
