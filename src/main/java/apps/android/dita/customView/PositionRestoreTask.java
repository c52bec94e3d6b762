/*
 * Preload completion listener holding a DecoShopView plus an index and an offset set once through
 * create. When onFinished fires, it hands all three to DecoShopView.appendAllItems. The private
 * constructor and final fields keep the captured values fixed for the task's life.
 */
package apps.android.dita.customView;

import apps.android.dita.preload.PreloadCompleteListener;

final class PositionRestoreTask
    implements PreloadCompleteListener
{
    private final DecoShopView view;
    private final int index;
    private final int offset;

    private PositionRestoreTask(DecoShopView paramDecoShopView, int paramInt1, int paramInt2)
    {
        this.view = paramDecoShopView;
        this.index = paramInt1;
        this.offset = paramInt2;
    }

    public static PreloadCompleteListener create(DecoShopView paramDecoShopView, int paramInt1, int paramInt2)
    {
        return new PositionRestoreTask(paramDecoShopView, paramInt1, paramInt2);
    }

    @Override
    public void onFinished()
    {
        DecoShopView.appendAllItems(this.view, this.index, this.offset);
    }
}
