package apps.android.common.billing;

import android.content.Context;

import apps.android.common.callback.ListResultCallback;

import com.android.vending.billing.InAppBillingService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * アプリ内課金 (ストアの課金サービス, API v3, 消費型アイテム) のヘルパー.
 * 結果はリスナへ呼んだスレッドで返す.
 */
public class BillingHelper {
	static final int RESULT_OK = 0;
	/** ストアの応答が読めない */
	public static final int BAD_RESPONSE = -1002;
	/** 利用者が購入をやめた */
	public static final int USER_CANCELLED = -1005;

	private final String packageName;

	public BillingHelper(Context context) {
		packageName = context.getPackageName();
	}

	/** ストアの課金が使えるか確かめる */
	public void startSetup(TouchListener listener) {
		int response = InAppBillingService.isBillingSupported(packageName);
		listener.onTouchEvent(new TouchEvent(response, response == RESULT_OK ? "Setup successful." : "Billing is not available."));
	}

	/** 持っている購入と, querySkuDetails なら skus の商品の情報 */
	public void queryInventory(boolean querySkuDetails, List<String> skus, InventoryQueryListener listener) {
		ProductInventory inventory = new ProductInventory();
		try {
			for (String[] owned : InAppBillingService.getPurchases(packageName)) {
				EventResult purchase = new EventResult(owned[0], owned[1]);
				inventory.purchases.put(purchase.sku, purchase);
			}
		} catch (JSONException e) {
			listener.onQueryInventoryFinished(new TouchEvent(BAD_RESPONSE, "Bad purchase data."), inventory);
			return;
		}
		if (querySkuDetails) {
			for (Map.Entry<String, String> price : InAppBillingService.getSkuPrices(packageName, skus).entrySet()) {
				inventory.products.put(price.getKey(), new ProductInfo(price.getValue()));
			}
		}
		listener.onQueryInventoryFinished(new TouchEvent(RESULT_OK, "Inventory refresh successful."), inventory);
	}

	/** sku をストアで購入する. payload (サーバの取引 ID) は購入データに入る */
	public void launchPurchaseFlow(String sku, EventListener2 listener, String payload) {
		String[] bought = InAppBillingService.buy(packageName, sku, payload);
		if (bought == null) {
			listener.onPurchaseFinished(new TouchEvent(USER_CANCELLED, "User canceled."), null);
			return;
		}
		try {
			listener.onPurchaseFinished(new TouchEvent(RESULT_OK, "Success"), new EventResult(bought[0], bought[1]));
		} catch (JSONException e) {
			listener.onPurchaseFinished(new TouchEvent(BAD_RESPONSE, "Bad purchase data."), null);
		}
	}

	/** 購入を消費する (同じ商品をまた買えるようになる) */
	public void consume(EventResult purchase, ConsumeFinishedListener listener) {
		listener.onConsumeFinished(purchase, consume(purchase));
	}

	public void consumePurchases(List<EventResult> purchases, ListResultCallback callback) {
		List<TouchEvent> results = new ArrayList<TouchEvent>();
		for (EventResult purchase : purchases) {
			results.add(consume(purchase));
		}
		callback.onResult(purchases, results);
	}

	private TouchEvent consume(EventResult purchase) {
		int response = InAppBillingService.consumePurchase(packageName, purchase.token);
		return new TouchEvent(response, (response == RESULT_OK ? "Consumed " : "Error consuming ") + purchase.sku);
	}
}
