/*
 * Handles an inventory query result. When billingHelper is null or the query failed, it sends
 * message 10 carrying the text "4" and returns. Otherwise it hands the inventory to the activity
 * through access$3300, then sends message 9 followed by message 11, in that order.
 */
package apps.android.dita.activity;

import android.os.Message;
import android.util.Log;

import apps.android.common.billing.InventoryQueryListener;
import apps.android.common.billing.ProductInventory;
import apps.android.common.billing.TouchEvent;

class CoinManageActivityClosure8 implements InventoryQueryListener
{
  final CoinManageActivity activity;

  CoinManageActivityClosure8(CoinManageActivity paramCoinManageActivity)
  {
    this.activity = paramCoinManageActivity;
  }

  @Override
  public void onQueryInventoryFinished(TouchEvent paramTouchEvent, ProductInventory paramInventory)
  {
    Message localMessage = new Message();
    if ((this.activity.billingHelper == null) || (paramTouchEvent.isFailure()))
    {
      Log.d("DecopicCoin", "商品リストがとれなかったよ");
      // The message obj is the String "4" made by String.valueOf, not an Integer, so the handler
      // must read it as text.
      localMessage = this.activity.handler.obtainMessage(10, String.valueOf(4));
      this.activity.handler.sendMessage(localMessage);
      return;
    }
    Log.d("DecopicCoin", "商品リストが正常に取得できました.");
    CoinManageActivity.access$3300(this.activity, paramInventory);
   this.activity.handler.sendEmptyMessage(9);
   localMessage = this.activity.handler.obtainMessage(11);
   this.activity.handler.sendMessage(localMessage);
  }
}
