/*
 * Preload completion listener that holds a DecoShopView and two ints fixed at creation. On
 * onFinished it passes all three to DecoShopView.appendCategoryChildItems. The constructor is
 * private, so instances come from create, and index and offset cannot change afterwards.
 */
package apps.android.dita.customView;

import apps.android.dita.preload.PreloadCompleteListener;

final class PageChangeTask
    implements PreloadCompleteListener
{
    private final DecoShopView view;
    private final int index;
    private final int offset;

    private PageChangeTask(DecoShopView paramDecoShopView, int paramInt1, int paramInt2)
    {
        this.view = paramDecoShopView;
        this.index = paramInt1;
        this.offset = paramInt2;
    }

    public static PreloadCompleteListener create(DecoShopView paramDecoShopView, int paramInt1, int paramInt2)
    {
        return new PageChangeTask(paramDecoShopView, paramInt1, paramInt2);
    }

    @Override
    public void onFinished()
    {
        DecoShopView.appendCategoryChildItems(this.view, this.index, this.offset);
    }
}
