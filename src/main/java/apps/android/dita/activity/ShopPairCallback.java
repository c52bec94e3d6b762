package apps.android.dita.activity;

import apps.android.dita.preload.PreloadCompleteListener;

/**
 * 一覧画面表示コールバック(2引数)。
 */
final class ShopPairCallback implements PreloadCompleteListener {
    /**
     * shop画面。
     */
    private final DecoShopActivity activity;

    /**
     * 第一引数。
     */
    private final int firstId;

    /**
     * 第二引数。
     */
    private final int secondId;

    /**
     * デフォルトコンストラクタ。
     * @param destination 遷移先
     * @param firstValue 第一引数
     * @param secondValue 第二引数
     */
    private ShopPairCallback(final DecoShopActivity destination,
            final int firstValue, final int secondValue) {
        activity = destination;
        firstId = firstValue;
        secondId = secondValue;
    }

    /**
     * インスタンスを生成します。
     * @param destination 遷移先
     * @param firstValue 第一引数
     * @param secondValue 第二引数
     * @return インスタンス
     */
    public static PreloadCompleteListener create(final DecoShopActivity destination,
            final int firstValue, final int secondValue) {
        return new ShopPairCallback(destination, firstValue, secondValue);
    }

    @Override
    public void onFinished() {
        // Both ids are passed in the order given to create, so callers must follow showItemList's
        // parameter order. Swapping them passes different arguments without any error.
        DecoShopActivity.showItemList(activity, firstId, secondId);
    }
}
