/*
 * Passes both lists of a list-result callback, as received, to onLoadDone on the
 * DecoShopActivityClosure3 that created it.
 */
package apps.android.dita.activity;

import apps.android.common.callback.ListResultCallback;

import java.util.List;

final class DecoShopListResultCallback implements ListResultCallback {
  final private DecoShopActivityClosure3 owner;

  private DecoShopListResultCallback(DecoShopActivityClosure3 owner) {
    this.owner = owner;
  }

  /**
   * This is the only factory, since the constructor is private.
   */
  public static ListResultCallback create(DecoShopActivityClosure3 owner) {
    return new DecoShopListResultCallback(owner);
  }

  @Override
  public void onResult(List items, List categories) {
    owner.onLoadDone(items, categories);
  }
}
