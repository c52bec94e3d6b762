package apps.android.dita.activity;

final class DecoShopTaskRunnable implements Runnable {
  final private DecoShopActivity$3 owner;

  private DecoShopTaskRunnable(DecoShopActivity$3 owner) {
    this.owner = owner;
  }

  public static Runnable create(DecoShopActivity$3 owner) {
    return new DecoShopTaskRunnable(owner);
  }

  @Override
  public void run() {
    owner.submitPending();
  }
}
