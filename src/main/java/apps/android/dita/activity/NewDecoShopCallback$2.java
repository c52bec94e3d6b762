/*
 * Runnable posted to the deco shop's uiHandler2 that asks the owning activity to show its managed
 * dialog with id 26.
 */
package apps.android.dita.activity;

class NewDecoShopCallback$2
  implements Runnable
{
  final NewDecoShopCallback owner;

  NewDecoShopCallback$2(NewDecoShopCallback callback)
  {
    this.owner = callback;
  }

  public void run()
  {
    this.owner.activity.showDialog(26);
  }
}
