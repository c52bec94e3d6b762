/*
 * Preload-complete listener that calls restoreCategoryView on the shop activity given to create
 * once preloading finishes.
 */
package apps.android.dita.activity;

import apps.android.dita.preload.PreloadCompleteListener;

final class DecoShopUpdateAction implements PreloadCompleteListener {
  /**
   * This is a strong reference, so the activity stays reachable while this listener is held.
   */
  private final DecoShopActivity activity;

  private DecoShopUpdateAction(DecoShopActivity activity) {
    this.activity = activity;
  }

  public static PreloadCompleteListener create(DecoShopActivity activity) {
    return new DecoShopUpdateAction(activity);
  }

  @Override
  public void onFinished() {
    activity.restoreCategoryView();
  }
}
