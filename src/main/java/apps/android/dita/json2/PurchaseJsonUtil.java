/*
 * Parses purchase-related server responses: the product list, purchase history, a transaction ID
 * and a status code. Both lists are static, so all instances share them, and each construction
 * resets them to empty. A parsing method appends to the current list and returns that same shared
 * list.
 */
package apps.android.dita.json2;

import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import apps.android.common.util.ThrowableUtil;

public class PurchaseJsonUtil {

	/**
	 * Calling getPurchaseList twice without building a new instance adds the products to this list
	 * a second time.
	 */
	private static ArrayList<PurchaseProduct> purchaseList = null;
	private static ArrayList<PurchaseHistoryItem> historyList = null;

	public PurchaseJsonUtil() {
		purchaseList = new ArrayList<PurchaseProduct>();
		historyList = new ArrayList<PurchaseHistoryItem>();
	}
	

	/*
	 * 購入リスト取得
	 */
	public ArrayList<PurchaseProduct> getPurchaseList(String json) {
		// If an entry is missing a field, parsing stops there, and the products added before it
		// stay in the returned list.
		try {
			JSONObject rootObject = new JSONObject(json);
			JSONArray products = rootObject.getJSONArray("productList");

			for (int i = 0; i < products.length(); i++) {
				PurchaseProduct product = new PurchaseProduct();
				JSONObject pObject = products.getJSONObject(i);
				product.purchaseId = pObject.getString("purchase_id");
				product.marketUrl = pObject.getString("market_url");
				product.pointImage = pObject.getString("point_image");
				product.pointPrice = pObject.getString("point_price");
				product.pointPt = pObject.getString("point_pt");
				purchaseList.add(product);
			}
		} catch (JSONException e) {
			Log.e(TAG, "getPurchaseList:" + ThrowableUtil.getStackTrace(e));
		}
		return purchaseList;
	}

	/**
	 * 購入準備IDを取得
	 */
	public String getPrepareId(String json) {
		// Returns an empty string if "transaction_id" cannot be read.
		String prepareId = "";
		try {
			JSONObject object = new JSONObject(json);
			prepareId = object.getString("transaction_id");
		} catch (JSONException e) {
			Log.e(TAG, "getPrepareId:" + ThrowableUtil.getStackTrace(e));
		}
		return prepareId;
	}

	public int getErrorCode(String json) {
		// Returns -1 when "status" cannot be read, which can be told apart from a real status of
		// 0.
		int error_code = -1;
		try {
			JSONObject object = new JSONObject(json);
			error_code = object.getInt("status");
		} catch (JSONException e) {
			Log.e(TAG, "getErrorCode:" + ThrowableUtil.getStackTrace(e));
		}
		return error_code;
	}

	/**
	 * 購入履歴を取得
	 */
	public ArrayList<PurchaseHistoryItem> getHistoryList(String json) {
		// History entries are read from the "purchaseList" key, while products come from
		// "productList".
		try {
			JSONObject rootObject = new JSONObject(json);
			JSONArray products = rootObject.getJSONArray("purchaseList");

			for (int i = 0; i < products.length(); i++) {
				PurchaseHistoryItem item = new PurchaseHistoryItem();
				JSONObject pObject = products.getJSONObject(i);
				item.category = pObject.getInt("phistory_category");
				item.point = pObject.getInt("point");
				item.executedAt = pObject.getString("executed_at");
				historyList.add(item);
			}
		} catch (JSONException e) {
			Log.e(TAG,
					"getHistoryList:"
							+ ThrowableUtil.getStackTrace(e));
		}
		// After a parse failure, this returns whatever the shared list already held plus the
		// entries read before the error.
		return historyList;
	}

	// ログ用タグ
	private static final String TAG = "PurchaseJsonUtil";

}
