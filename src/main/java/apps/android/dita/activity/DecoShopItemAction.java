/*
 * When preloading finishes, hands the shop activity and the feature banner captured at creation to
 * access$6300; each banner needs its own instance.
 */
package apps.android.dita.activity;

import apps.android.dita.model.shop.FeatureBanner;
import apps.android.dita.preload.PreloadCompleteListener;

final class DecoShopItemAction implements PreloadCompleteListener {
  final private DecoShopActivity activity;
  final private FeatureBanner item;

  private DecoShopItemAction(DecoShopActivity activity, FeatureBanner item) {
    this.activity = activity;
    this.item = item;
  }

  /**
   * The private constructor leaves this factory as the only way to build one.
   */
  public static PreloadCompleteListener create(DecoShopActivity activity, FeatureBanner item) {
    return new DecoShopItemAction(activity, item);
  }

  @Override
  public void onFinished() {
    DecoShopActivity.access$6300(activity, item);
  }
}
