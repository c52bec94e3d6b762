package apps.android.common.billing;

/**
 * ストアの商品の情報.
 */
public class ProductInfo {
	private final String price;

	ProductInfo(String price) {
		this.price = price;
	}

	/** ストアの表示価格 (通貨付き) */
	public String getPrice() {
		return price;
	}
}
