/*
 * Preload completion listener bound to one DecoShopView: when the preload reports onFinished, it
 * calls the view's appendPaid. The constructor is private, so instances come only from create.
 */
package apps.android.dita.customView;

import apps.android.dita.preload.PreloadCompleteListener;

final class DecoShopRefreshTask
    implements PreloadCompleteListener
{
    private final DecoShopView view;

    private DecoShopRefreshTask(DecoShopView paramDecoShopView)
    {
        this.view = paramDecoShopView;
    }

    public static PreloadCompleteListener create(DecoShopView paramDecoShopView)
    {
        return new DecoShopRefreshTask(paramDecoShopView);
    }

    @Override
    public void onFinished()
    {
        this.view.appendPaid();
    }
}
