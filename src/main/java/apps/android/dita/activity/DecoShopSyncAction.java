/*
 * Preload-complete listener that calls showCloseState on the shop activity given to create once
 * preloading finishes.
 */
package apps.android.dita.activity;

import apps.android.dita.preload.PreloadCompleteListener;

final class DecoShopSyncAction implements PreloadCompleteListener {
  /**
   * This is a strong reference, so the activity stays reachable while this listener is held.
   */
  final private DecoShopActivity activity;

  private DecoShopSyncAction(DecoShopActivity activity) {
    this.activity = activity;
  }

  public static PreloadCompleteListener create(DecoShopActivity activity) {
    return new DecoShopSyncAction(activity);
  }

  @Override
  public void onFinished() {
    activity.showCloseState();
  }
}
