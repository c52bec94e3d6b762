package com.android.vending.billing;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the app store's in-app billing service (the Play Store's InAppBillingService), which the
 * app's billing helper (apps.android.common.billing.BillingHelper) calls. The store is a host and is not
 * rebuilt: billing is supported, a product's price comes from the store's price list ({@link #PRICES}),
 * nothing is owned, and a purchase ends unpaid (the user cancelled).
 *
 * Only a test's own call, {@link #payNextPurchase()}, makes the next purchase go through: the store then
 * issues a receipt (the purchase data and a signature of its own) and owns the purchase until it is
 * consumed. {@link #isIssued} is how the stand-in server checks a receipt against what was issued.
 */
public final class InAppBillingService
{
    /** the store's price list (product id -> price shown), relative to the project root */
    public static final String PRICES = "stubs/com/android/vending/billing/prices.json";

    static final int RESULT_OK = 0;
    static final int RESULT_ITEM_NOT_OWNED = 8;

    /** purchase token -> {package, purchase data, signature}, not yet consumed */
    private static final Map<String, String[]> owned = new LinkedHashMap<String, String[]>();
    /** purchase data -> signature of every receipt issued */
    private static final Map<String, String> issued = new HashMap<String, String>();
    private static final SecureRandom random = new SecureRandom();
    private static boolean payNext;

    private InAppBillingService()
    {
    }

    public static int isBillingSupported(String packageName)
    {
        return RESULT_OK;
    }

    /** the price of each product of skus that the store sells */
    public static Map<String, String> getSkuPrices(String packageName, List<String> skus)
    {
        Map<String, String> prices = new HashMap<String, String>();
        try {
            JSONObject list = new JSONObject(new String(Files.readAllBytes(new File(PRICES).toPath()), StandardCharsets.UTF_8));
            for (String sku : skus) {
                if (list.has(sku)) {
                    prices.put(sku, list.getString(sku));
                }
            }
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("the store's price list " + PRICES, e);
        }
        return prices;
    }

    /** the package's purchases not yet consumed: {purchase data, signature} */
    public static synchronized List<String[]> getPurchases(String packageName)
    {
        List<String[]> purchases = new ArrayList<String[]>();
        for (String[] purchase : owned.values()) {
            if (purchase[0].equals(packageName)) {
                purchases.add(new String[] { purchase[1], purchase[2] });
            }
        }
        return purchases;
    }

    /**
     * The purchase screen: the user cancels ({@code null}), unless a test has called payNextPurchase:
     * then {purchase data, signature}, with the developer payload in the data.
     */
    public static synchronized String[] buy(String packageName, String sku, String developerPayload)
    {
        if (!payNext) {
            return null;
        }
        payNext = false;
        String token = UUID.randomUUID().toString();
        String data;
        try {
            data = new JSONObject().put("orderId", "GPA." + token).put("packageName", packageName).put("productId", sku)
                    .put("purchaseTime", System.currentTimeMillis()).put("purchaseState", 0)
                    .put("developerPayload", developerPayload).put("purchaseToken", token).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        byte[] signature = new byte[32];
        random.nextBytes(signature);
        String signed = Base64.getEncoder().encodeToString(signature);
        issued.put(data, signed);
        owned.put(token, new String[] { packageName, data, signed });
        return new String[] { data, signed };
    }

    public static synchronized int consumePurchase(String packageName, String purchaseToken)
    {
        String[] purchase = owned.get(purchaseToken);
        if (purchase == null || !purchase[0].equals(packageName)) {
            return RESULT_ITEM_NOT_OWNED;
        }
        owned.remove(purchaseToken);
        return RESULT_OK;
    }

    /** for tests only: the next purchase is paid */
    public static synchronized void payNextPurchase()
    {
        payNext = true;
    }

    /** whether the store issued this receipt */
    public static synchronized boolean isIssued(String purchaseData, String signature)
    {
        return signature != null && signature.equals(issued.get(purchaseData));
    }
}
