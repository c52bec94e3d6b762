package apps.android.dita.model.shop;

/**
 * コイン購入の商品
 */
public class ShopProduct {

	private String purchaseId;
	/** ストアの商品ID */
	private String marketUrl;
	/** コイン数の表示 */
	private String pointLabel;
	/** ストアの価格表示 */
	private String price;

	public void setPurchaseId(String purchaseId) {
		this.purchaseId = purchaseId;
	}

	public void setMarketUrl(String marketUrl) {
		this.marketUrl = marketUrl;
	}

	public void setPointLabel(String pointLabel) {
		this.pointLabel = pointLabel;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getProductId() {
		return marketUrl;
	}

	public String getPointLabel() {
		return pointLabel;
	}

	public String getPrice() {
		return price;
	}

	public String getPurchaseId() {
		return purchaseId;
	}
}
