/*
 * Adapts the OAuth library's boolean callback so each result flag is forwarded unchanged, with the
 * shop activity, to access$6700.
 */
package apps.android.dita.activity;

import com.norrebex.oauth.BooleanCallback;

final class DecoShopBooleanCallback implements BooleanCallback {
  private final DecoShopActivity activity;

  private DecoShopBooleanCallback(DecoShopActivity activity) {
    this.activity = activity;
  }

  public static BooleanCallback create(DecoShopActivity activity) {
    return new DecoShopBooleanCallback(activity);
  }

  @Override
  public void onResult(boolean flag) {
    DecoShopActivity.access$6700(activity, flag);
  }
}
