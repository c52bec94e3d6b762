package apps.android.common.billing;

/** 商品と購入の問い合わせの終わり */
public interface InventoryQueryListener {
	void onQueryInventoryFinished(TouchEvent result, ProductInventory inventory);
}
