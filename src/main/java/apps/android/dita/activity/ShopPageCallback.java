/*
 * Preload completion callback that calls showEmptyState on the shop activity given to create, once
 * preloading finishes.
 */
package apps.android.dita.activity;

import apps.android.dita.preload.PreloadCompleteListener;

/**
 * 空状態表示コールバック。
 */
final class ShopPageCallback implements PreloadCompleteListener {
    /**
     * shop画面。
     */
    private final DecoShopActivity activity;

    /**
     * デフォルトコンストラクタ。
     * @param destination 遷移先
     */
    private ShopPageCallback(final DecoShopActivity destination) {
        activity = destination;
    }

    /**
     * インスタンスを生成します。
     * @param destination 遷移先
     * @return インスタンス
     */
    public static PreloadCompleteListener create(final DecoShopActivity destination) {
        // Each call returns a new instance bound to the given activity, because the constructor is
        // private.
        return new ShopPageCallback(destination);
    }

    @Override
    public void onFinished() {
        activity.showEmptyState();
    }
}
