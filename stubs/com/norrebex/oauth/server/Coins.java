package com.norrebex.oauth.server;

import com.android.vending.billing.InAppBillingService;

import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Coin purchases (part of the stand-in server, see StandInServer): the coin page (data/coinpage.json),
 * the transaction a purchase starts with, and the store's receipt of the purchase. A receipt counts when
 * the app store's stand-in issued it (InAppBillingService.isIssued), its developer payload is a
 * transaction of the same user for the product bought, and its order was not registered before (-253);
 * it then adds the product's coins to the user's point balance.
 */
public class Coins
{
    private final StandInServer server;
    /** transaction id -> {user id, purchase_id} */
    private final Map<String, String[]> transactions = new HashMap<String, String[]>();
    /** order ids registered */
    private final Set<String> orders = new HashSet<String>();
    private int lastTransaction;

    Coins(StandInServer server)
    {
        this.server = server;
    }

    /** POST /v1/purchase/get/coinpage2 */
    void coinPage(Call call) throws IOException, JSONException
    {
        call.json(new JSONObject(server.read("coinpage.json")).put("status", 200));
    }

    /** POST /v1/purchase/send/issue/purchase: a transaction for the product purchase_id */
    synchronized void preparePurchase(Call call) throws IOException, JSONException
    {
        if (call.user() == null || product(call.param("purchase_id")) == null) {
            call.error(call.user() == null ? 401 : 404, -300, "a user and a product are needed");
            return;
        }
        String id = String.valueOf(++lastTransaction);
        transactions.put(id, new String[] { call.user().id, call.param("purchase_id") });
        call.json(new JSONObject().put("status", 200).put("transaction_id", id));
    }

    /** POST /v1/purchase/send/buyforandroidv3: the store's receipt (transaction_receipt, signature) */
    synchronized void registerPurchase(Call call) throws IOException, JSONException
    {
        Accounts.User user = call.user();
        String receipt = call.param("transaction_receipt");
        if (user == null || receipt == null || !InAppBillingService.isIssued(receipt, call.param("signature"))) {
            call.error(user == null ? 401 : 400, -300, "no receipt of the store");
            return;
        }
        JSONObject purchase = new JSONObject(receipt);
        String[] transaction = transactions.get(purchase.optString("developerPayload"));
        JSONObject product = transaction == null ? null : product(transaction[1]);
        if (product == null || !transaction[0].equals(user.id) || !product.getString("market_url").equals(purchase.getString("productId"))) {
            call.error(400, -300, "not a transaction of this user for this product");
            return;
        }
        if (!orders.add(purchase.getString("orderId"))) {
            call.error(400, -253, "already registered");
            return;
        }
        int point;
        synchronized (server.accounts) {
            user.point += product.getInt("point_pt");
            point = user.point;
        }
        call.json(new JSONObject().put("status", 200).put("point", String.valueOf(point)));
    }

    /** the coin page's product of this purchase_id, or null */
    private JSONObject product(String purchaseId) throws IOException, JSONException
    {
        JSONArray products = new JSONObject(server.read("coinpage.json")).getJSONArray("productList");
        for (int i = 0; i < products.length(); i++) {
            if (products.getJSONObject(i).getString("purchase_id").equals(purchaseId)) {
                return products.getJSONObject(i);
            }
        }
        return null;
    }
}
