package apps.android.common.billing;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * ストアでの購入: ストアの購入データ (JSON) とその署名. サーバはこの二つで購入を確かめる.
 */
public class EventResult {
	final String sku;
	final String token;
	private final String purchaseData;
	private final String signature;

	EventResult(String purchaseData, String signature) throws JSONException {
		JSONObject json = new JSONObject(purchaseData);
		sku = json.getString("productId");
		token = json.getString("purchaseToken");
		this.purchaseData = purchaseData;
		this.signature = signature;
	}

	public String getPurchaseData() {
		return purchaseData;
	}

	public String getSignature() {
		return signature;
	}
}
