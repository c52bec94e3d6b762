/*
 * Click listener for the shop screen. It passes every click, with the clicked view, to the static
 * DecoShopActivity.onCandyClick along with the activity it was created for.
 */
package apps.android.dita.activity;

import android.view.View;

/**
 * ShopActivityに登録するクリックリスナ。
 */
final class ShopClickListener implements View.OnClickListener {
    /**
     * 呼出元のActivity。
     */
    private final DecoShopActivity activity;

    /**
     * デフォルトコンストラクタ。
     * @param destination 呼出元のActivity
     */
    private ShopClickListener(final DecoShopActivity destination) {
        activity = destination;
    }

    /**
     * インスタンス生成を行います。
     * @param destination 呼出元のActivity
     * @return View.OnClickListenerの実装クラスのインスタンス
     */
    public static View.OnClickListener create(final DecoShopActivity destination) {
        // The constructor is private, so this factory is the only way to get an instance, and each
        // call returns a new one.
        return new ShopClickListener(destination);
    }

    @Override
    public void onClick(View v) {
        DecoShopActivity.onCandyClick(activity, v);
    }
}
