/*
 * Runnable that calls submitPending on the DecoShopActivityClosure3 it was created for, on
 * whatever thread runs it.
 */
package apps.android.dita.activity;

final class DecoShopTaskRunnable implements Runnable {
  final private DecoShopActivityClosure3 owner;

  private DecoShopTaskRunnable(DecoShopActivityClosure3 owner) {
    this.owner = owner;
  }

  public static Runnable create(DecoShopActivityClosure3 owner) {
    return new DecoShopTaskRunnable(owner);
  }

  @Override
  public void run() {
    owner.submitPending();
  }
}
