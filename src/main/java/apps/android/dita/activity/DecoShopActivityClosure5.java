/*
 * Handles the result of an inventory query. For each coin product, it collects the purchase that
 * the inventory holds for that product's id into a fresh purchaseItems list. It then sends handler
 * message 17 if any purchases were found, or 18 if none were.
 */
package apps.android.dita.activity;

import android.os.Message;

import apps.android.common.billing.EventResult;
import apps.android.common.billing.InventoryQueryListener;
import apps.android.common.billing.ProductInventory;
import apps.android.common.billing.TouchEvent;
import apps.android.dita.model.shop.ShopProduct;

import java.util.ArrayList;
import java.util.Iterator;

class DecoShopActivityClosure5 implements InventoryQueryListener {
    final DecoShopActivity activity;

    DecoShopActivityClosure5(final DecoShopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onQueryInventoryFinished(TouchEvent result, ProductInventory inventory) {
        // The list is recreated before success is checked, so a failed query leaves it empty and
        // leads to message 18, not to items from an earlier query.
        activity.purchaseItems = new ArrayList();
        if (result.isSuccess()) {
            Iterator iterator = activity.coinProducts.iterator();
            while (iterator.hasNext()) {
                EventResult item = inventory.getPurchase(((ShopProduct) iterator.next()).getProductId());
                if (item != null) {
                    activity.purchaseItems.add(item);
                }
            }
        }
        Message msg;
        // The count can't be negative, so this is the empty case, for example when no coin product
        // has a purchase or the query failed.
        if (activity.purchaseItems.size() <= 0) {
            msg = activity.handler.obtainMessage(18);
        } else {
            msg = activity.handler.obtainMessage(17);
        }
        activity.handler.sendMessage(msg);
    }
}
