/*
 * Click listener that passes every clicked view, with the shop activity given to create, to
 * access$7400.
 */
package apps.android.dita.activity;

import android.view.View;

final class DecoShopSenaryClickListener implements View.OnClickListener {
  /**
   * This is a strong reference, so the activity stays reachable while the view holds this
   * listener.
   */
  private final DecoShopActivity activity;

  private DecoShopSenaryClickListener(DecoShopActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(DecoShopActivity activity) {
    return new DecoShopSenaryClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    DecoShopActivity.access$7400(activity, view);
  }
}
