/*
 * Preload completion callback that shows the reward detail on the shop activity it was created
 * with. It does this through showRewardDetail once preloading finishes.
 */
package apps.android.dita.activity;

import apps.android.dita.preload.PreloadCompleteListener;

/**
 * 報酬詳細表示コールバック。
 */
final class ShopCloseCallback implements PreloadCompleteListener {
    /**
     * shop画面。
     */
    private final DecoShopActivity activity;

    /**
     * デフォルトコンストラクタ。
     * @param destination 遷移先
     */
    private ShopCloseCallback(final DecoShopActivity destination) {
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
        return new ShopCloseCallback(destination);
    }

    @Override
    public void onFinished() {
        activity.showRewardDetail();
    }
}
