/*
 * Adapts a DecoShopView to FlagCallback: each boolean passed to onChanged goes straight to the
 * view's setFooterVisible, so the flag shows or hides the footer.
 */
package apps.android.dita.customView;

final class DecoShopFlagCallback
    implements FlagCallback
{
    private final DecoShopView view;

    private DecoShopFlagCallback(DecoShopView paramDecoShopView)
    {
        this.view = paramDecoShopView;
    }

    public static FlagCallback create(DecoShopView paramDecoShopView)
    {
        return new DecoShopFlagCallback(paramDecoShopView);
    }

    @Override
    public void onChanged(boolean paramBoolean)
    {
        this.view.setFooterVisible(paramBoolean);
    }
}
