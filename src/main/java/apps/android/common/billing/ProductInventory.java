package apps.android.common.billing;

import java.util.HashMap;
import java.util.Map;

/**
 * 問い合わせた商品の情報と, 持っている (消費していない) 購入. どちらも商品 ID (SKU) から引く.
 */
public class ProductInventory {
	final Map<String, ProductInfo> products = new HashMap<String, ProductInfo>();
	final Map<String, EventResult> purchases = new HashMap<String, EventResult>();

	public ProductInfo getProductInfo(String sku) {
		return products.get(sku);
	}

	public EventResult getPurchase(String sku) {
		return purchases.get(sku);
	}
}
