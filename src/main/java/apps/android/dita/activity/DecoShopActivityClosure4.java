/*
 * Handles the result of an inventory query. On success it copies each coin product's price from
 * the returned inventory into the matching ShopProduct and then sends handler message 13. On
 * failure it sends message 14 and leaves the prices unchanged.
 */
package apps.android.dita.activity;

import apps.android.common.billing.ProductInfo;
import apps.android.common.billing.InventoryQueryListener;
import apps.android.common.billing.ProductInventory;
import apps.android.common.billing.TouchEvent;
import apps.android.dita.model.shop.ShopProduct;

import java.util.Iterator;

class DecoShopActivityClosure4 implements InventoryQueryListener {
    final DecoShopActivity activity;

    DecoShopActivityClosure4(final DecoShopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onQueryInventoryFinished(TouchEvent result, ProductInventory inventory) {
        if (result.isSuccess()) {
            Iterator iterator = activity.coinProducts.iterator();
            while (iterator.hasNext()) {
                ShopProduct product = (ShopProduct) iterator.next();
                ProductInfo coinItem = inventory.getProductInfo(product.getProductId());
                // A product with no info in the inventory keeps its existing price.
                if (coinItem != null) {
                    product.setPrice(coinItem.getPrice());
                }
            }
            activity.handler.sendMessage(activity.handler.obtainMessage(13));
        } else {
            activity.handler.sendMessage(activity.handler.obtainMessage(14));
        }
    }
}
