/*
 * Preload-complete listener that calls showFilterView on the shop activity given to create once
 * preloading finishes.
 */
package apps.android.dita.activity;

import apps.android.dita.preload.PreloadCompleteListener;

final class DecoShopRefreshAction implements PreloadCompleteListener {
  /**
   * This is a strong reference, so the activity stays reachable while this listener is held.
   */
  final private DecoShopActivity activity;

  private DecoShopRefreshAction(DecoShopActivity activity) {
    this.activity = activity;
  }

  public static PreloadCompleteListener create(DecoShopActivity activity) {
    return new DecoShopRefreshAction(activity);
  }

  @Override
  public void onFinished() {
    activity.showFilterView();
  }
}
