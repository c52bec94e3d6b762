/*
 * Collects the purchases an inventory query reports for the activity's coinProducts into
 * purchasedItems, and sends message 12 only when at least one is found. Each product is looked up
 * by its marketUrl.
 */
package apps.android.dita.activity;

import android.os.Message;

import apps.android.common.billing.EventResult;
import apps.android.common.billing.InventoryQueryListener;
import apps.android.common.billing.ProductInventory;
import apps.android.common.billing.TouchEvent;
import apps.android.dita.json2.PurchaseProduct;

import java.util.ArrayList;
import java.util.Iterator;

class CoinManageActivityClosure9 implements InventoryQueryListener
{
  final CoinManageActivity activity;

  CoinManageActivityClosure9(CoinManageActivity paramCoinManageActivity)
  {
    this.activity = paramCoinManageActivity;
  }

  @Override
  public void onQueryInventoryFinished(TouchEvent paramTouchEvent, ProductInventory paramInventory)
  {
    Message localMessage = new Message();
    // Replaced on every call, so a failed query leaves an empty list and sends nothing, rather
    // than keeping an earlier list.
    this.activity.purchasedItems = new ArrayList();
    if (paramTouchEvent.isSuccess())
    {
      Iterator localIterator = this.activity.coinProducts.iterator();
      while (localIterator.hasNext())
      {
        PurchaseProduct localPurchaseProduct = (PurchaseProduct)localIterator.next();
        // A null result means the inventory holds no purchase for this product, and the product is
        // skipped.
        EventResult localEventResult = paramInventory.getPurchase(localPurchaseProduct.marketUrl);
        if (localEventResult == null)
          continue;
        this.activity.purchasedItems.add(localEventResult);
      }
    }
    if (this.activity.purchasedItems.size() > 0)
    {
      localMessage = this.activity.handler.obtainMessage(12);
      this.activity.handler.sendMessage(localMessage);
    }
  }
}
