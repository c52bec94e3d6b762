package apps.android.dita.activity;

import apps.android.dita.preload.PreloadCompleteListener;

/**
 * 表示切替コールバック。
 */
final class ShopFlagCallback implements PreloadCompleteListener {
    /**
     * shop画面。
     */
    private final DecoShopActivity activity;

    /**
     * フラグ。
     */
    private final boolean flag;

    /**
     * デフォルトコンストラクタ。
     * @param destination 遷移先
     * @param hasFragment フラグ
     */
    private ShopFlagCallback(final DecoShopActivity destination, final boolean hasFragment) {
        activity = destination;
        flag = hasFragment;
    }

    /**
     * インスタンスを生成します。
     * @param destination 遷移先
     * @param hasFragment フラグ
     * @return インスタンス
     */
    public static PreloadCompleteListener create(final DecoShopActivity destination,
            final boolean hasFragment) {
        return new ShopFlagCallback(destination, hasFragment);
    }

    @Override
    public void onFinished() {
        // The flag is fixed when the callback is created. A different value needs a new instance
        // from create.
        DecoShopActivity.refreshShop(activity, flag);
    }
}
