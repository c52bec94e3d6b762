/*
 * Preload completion callback that calls refresh on the shop activity given to create, once
 * preloading finishes.
 */
package apps.android.dita.activity;

import apps.android.dita.preload.PreloadCompleteListener;

/**
 * 再読み込みコールバック。
 */
final class ShopRefreshCallback implements PreloadCompleteListener {
    /**
     * shop画面。
     */
    private final DecoShopActivity activity;

    /**
     * デフォルトコンストラクタ。
     * @param destination 遷移先
     */
    private ShopRefreshCallback(final DecoShopActivity destination) {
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
        return new ShopRefreshCallback(destination);
    }

    @Override
    public void onFinished() {
        activity.refresh();
    }
}
