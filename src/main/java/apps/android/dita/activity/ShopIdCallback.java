package apps.android.dita.activity;

import apps.android.dita.preload.PreloadCompleteListener;

/**
 * 詳細画面表示コールバック。
 */
final class ShopIdCallback implements PreloadCompleteListener {
    /**
     * shop画面。
     */
    private final DecoShopActivity activity;

    /**
     * 個別ID。
     */
    private final int id;

    /**
     * デフォルトコンストラクタ。
     * @param destination 遷移先
     * @param targetId 個別ID
     */
    private ShopIdCallback(final DecoShopActivity destination, final int targetId) {
        activity = destination;
        id = targetId;
    }

    /**
     * インスタンスを生成します。
     * @param destination 遷移先
     * @param targetId 個別ID
     * @return インスタンス
     */
    public static PreloadCompleteListener create(final DecoShopActivity destination,
            final int targetId) {
        return new ShopIdCallback(destination, targetId);
    }

    @Override
    public void onFinished() {
        // The id is captured at creation. The detail shown is the one chosen then, even if
        // preloading finishes later.
        DecoShopActivity.showDetailById(activity, id);
    }
}
