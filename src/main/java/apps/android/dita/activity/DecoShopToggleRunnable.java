/*
 * Runnable that passes the flag captured at creation, with the shop activity, to access$7100 each
 * time it runs.
 */
package apps.android.dita.activity;

final class DecoShopToggleRunnable implements Runnable {
  /**
   * The flag is final, so repeated runs always pass the same value.
   */
  private final boolean flag;
  private final DecoShopActivity activity;

  private DecoShopToggleRunnable(DecoShopActivity activity, boolean flag) {
    this.activity = activity;
    this.flag = flag;
  }

  public static Runnable create(DecoShopActivity activity, boolean flag) {
    return new DecoShopToggleRunnable(activity, flag);
  }

  @Override
  public void run() {
    DecoShopActivity.access$7100(activity, flag);
  }
}
