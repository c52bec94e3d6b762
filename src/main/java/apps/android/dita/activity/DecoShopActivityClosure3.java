package apps.android.dita.activity;

import apps.android.common.billing.EventResult;
import apps.android.dita.json2.ShopJsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;

class DecoShopActivityClosure3 implements Runnable {
    final DecoShopActivity activity;

    DecoShopActivityClosure3(final DecoShopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.rewardItems = new ArrayList();
        activity.categoryItems = new ArrayList();
        Iterator iterator = activity.purchaseItems.iterator();
        while (iterator.hasNext()) {
            EventResult item = ((EventResult) iterator.next());
            HashMap<String, Object> response = this.fetchResponse(item);
            if (response != null) {
                if (response.containsKey("response")) {
                    String body = response.get("response").toString();
                    int code = -9999;
                    try {
                        code = ShopJsonParser.parseErrorCode(body);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // only items answered with -253 are handed on to the billing helper
                    switch (code) {
                        case -253:
                            activity.rewardItems.add(item);
                            break;
                        case 300:
                            activity.categoryItems.add(item);
                            break;
                        default:
                            activity.categoryItems.add(item);
                    }
                } else {
                    activity.categoryItems.add(item);
                }
            } else {
                activity.categoryItems.add(item);
            }
        }
        if (activity.rewardItems.size() != 0) {
            activity.handler.post(() -> submitPending());
            return;
        }
        activity.hideRestoreProgress();
        return;
    }

    final void submitPending() {
        activity.billingHelper.consumePurchases(activity.rewardItems, (purchases, results) -> onLoadDone(purchases, results));
        return;
    }

    final void onLoadDone(List purchases, List results) {
        activity.socialApi.fetchUser("@me");
        activity.hideRestoreProgress();
        return;
    }

    synchronized HashMap<String, Object> fetchResponse(EventResult purchase) {
        return activity.coinApi.verifyPurchase(purchase.getPurchaseData(), purchase.getSignature());
    }
}
