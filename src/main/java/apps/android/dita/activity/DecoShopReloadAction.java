/*
 * Preload-complete listener that calls showListState on the shop activity given to create once
 * preloading finishes.
 */
package apps.android.dita.activity;

import apps.android.dita.preload.PreloadCompleteListener;

final class DecoShopReloadAction implements PreloadCompleteListener {
  /**
   * This is a strong reference, so the activity stays reachable while this listener is held.
   */
  final private DecoShopActivity activity;

  private DecoShopReloadAction(DecoShopActivity activity) {
    this.activity = activity;
  }

  public static PreloadCompleteListener create(DecoShopActivity activity) {
    return new DecoShopReloadAction(activity);
  }

  @Override
  public void onFinished() {
    activity.showListState();
  }
}
