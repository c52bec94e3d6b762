/*
 * Preload-complete listener that calls showRewardView on the shop activity given to create once
 * preloading finishes.
 */
package apps.android.dita.activity;

import apps.android.dita.preload.PreloadCompleteListener;

final class DecoShopRenderAction implements PreloadCompleteListener {
  /**
   * This is a strong reference, so the activity stays reachable while this listener is held.
   */
  final private DecoShopActivity activity;

  private DecoShopRenderAction(DecoShopActivity activity) {
    this.activity = activity;
  }

  public static PreloadCompleteListener create(DecoShopActivity activity) {
    return new DecoShopRenderAction(activity);
  }

  @Override
  public void onFinished() {
    activity.showRewardView();
  }
}
