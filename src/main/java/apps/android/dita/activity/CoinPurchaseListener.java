/*
 * Turns the result of each purchase API call into a message for the coin screen's handler.
 * onComplete first reads an error code from the response text. Only a true status together with
 * code 200 counts as success, and each known action then maps to its own message code. On failure,
 * the purchase-data action reads a second error code to pick one of two failure messages, and it
 * logs the response as an analytics event. An action that matches nothing leaves msg null, so no
 * message is sent.
 */
package apps.android.dita.activity;

import android.os.Message;
import android.util.Log;

import com.flurry.android.FlurryAgent;
import com.norrebex.oauth.ApiConfig;
import com.norrebex.oauth.JsCallResult;

import apps.android.common.util.ThrowableUtil;
import apps.android.dita.json2.PointJsonUtil;
import apps.android.dita.json2.PurchaseJsonUtil;

import java.util.HashMap;
import java.util.Map;

class CoinPurchaseListener implements ApiConfig {
	final CoinManageActivity activity;

	CoinPurchaseListener(final CoinManageActivity coinManageActivity) {
		activity = coinManageActivity;
	}

	@Override
	public void onComplete(boolean status, String action, Object data) {
		Message msg = null;
		int errorCode = -1;

		PurchaseJsonUtil purchaseJsonUtil = new PurchaseJsonUtil();
		// data.toString() is called before status is checked, so data must be non-null on every
		// path.
		errorCode = purchaseJsonUtil.getErrorCode(data.toString());

		// A false status fails even when the code is 200, and a true status fails for any code
		// other than 200.
		if (status && (errorCode == 200)) {
			if ("purchase.getCoinpage".equals(action)) {
				msg = activity.handler.obtainMessage(3, data);

			} else if ("purchase.preparePurchase".equals(action)) {
				msg = activity.handler.obtainMessage(1, data);

			} else if ("purchase.sendPurchaseData".equals(action)) {
				msg = activity.handler.obtainMessage(4, data);

			} else if ("purchase.sendPurchaseCancel".equals(action)) {
				msg = activity.handler.obtainMessage(7, data);
			}
			if (null != msg) {
				activity.handler.sendMessage(msg);
			}

		} else {
			if ("purchase.getCoinpage".equals(action)) {
				// This failure sends the string "4" as the payload instead of the response object.
				msg = activity.handler.obtainMessage(10, String.valueOf(4));

			} else if ("purchase.preparePurchase".equals(action)) {
				msg = activity.handler.obtainMessage(2, data);

			} else if ("purchase.sendPurchaseData".equals(action)) {
				Map<String, String> flurryParams = new HashMap<String, String>();
				flurryParams.put("serverResponse", data.toString());

				try {
					JsCallResult jsonResult = (JsCallResult) data;

					PointJsonUtil pointJsonUtil = new PointJsonUtil();

					// The cast expects a failed send to arrive as a JsCallResult, whose message is
					// parsed again. For example, -253 gives message 6, while -300 or any other
					// code gives 5.
					errorCode = pointJsonUtil.getErrorCode(jsonResult.getMessage());
					flurryParams.put("errorCode", String.valueOf(errorCode));

					if (errorCode == -300) {
						msg = activity.handler.obtainMessage(5, data);
					} else if (errorCode == -253) {
						msg = activity.handler.obtainMessage(6, data);
					} else {
						msg = activity.handler.obtainMessage(5, data);
					}

				} catch (ClassCastException cce) {
					cce.printStackTrace();

					Log.e("DecopicCoin", "onComplete:" + ThrowableUtil.getStackTrace(cce));

					msg = activity.handler.obtainMessage(5, data);

					flurryParams.put("ClassCastException", data.toString());
				}

				// This event is logged for every failed send, including a failed cast, which adds
				// the raw data instead of errorCode.
				FlurryAgent.logEvent("PURCHASE_SEND_FAILUED_LOG", flurryParams);

			} else if ("purchase.sendPurchaseCancel".equals(action)) {
				// 購入キャンセルが通らなくても無視する
			}

			if (null != msg) {
				activity.handler.sendMessage(msg);
			}
		}
	}
}
