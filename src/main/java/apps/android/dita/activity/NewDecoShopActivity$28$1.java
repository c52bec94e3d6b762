/*
 * Click handler that NewDecoShopActivity$28 attaches to the auth dialog's "after" button while its
 * checkbox is ticked. It logs the same Flurry download event as the other download handlers. Then,
 * only while authDialog is set, it marks resultPending, passes a JSON success result for contentId
 * to the page function named by itemKey, and closes the dialog. The Flurry event is logged before
 * the authDialog check, so it is sent even when that field is already null.
 */
package apps.android.dita.activity;

import android.util.Log;
import android.view.View;

import com.flurry.android.FlurryAgent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import apps.android.common.util.ThrowableUtil;

class NewDecoShopActivity$28$1 implements View.OnClickListener {
	final NewDecoShopActivity$28 parent;

	NewDecoShopActivity$28$1(NewDecoShopActivity$28 deco28) {
		parent = deco28;
	}

	public void onClick(View arg0) {
		// Pick the Flurry event name.
		String flurryLogString = "DECOBOX_DL";
		if (parent.activity.shouldShowExitAd()) {
			flurryLogString = "NU_DECOBOX_DL";
		}

		// create params Map
		Map<String, String> flurryParams = new HashMap<String, String>();
		// When purchased is true, or both prices are positive, no branch matches and the empty map
		// stops the Flurry event. For example, candyPrice 5 with itemPrice 0 gives price "5Candy".
		if (parent.activity.itemPrice > 0 && parent.activity.candyPrice == 0 && parent.activity.purchased == false) {
			// log COIN Deco
			flurryParams.put("price", String.valueOf(parent.activity.itemPrice) + "coin");
			flurryParams.put("content_id", parent.activity.contentId);
		} else if (parent.activity.candyPrice > 0 && parent.activity.itemPrice == 0 && parent.activity.purchased == false) {
			// log Candy Deco
			flurryParams.put("price", String.valueOf(parent.activity.candyPrice) + "Candy");
			flurryParams.put("content_id", parent.activity.contentId);
		} else if (parent.activity.itemPrice == 0 && parent.activity.candyPrice == 0 && parent.activity.purchased == false) {
			// log FREE Deco
			flurryParams.put("price", "Free");
			flurryParams.put("content_id", parent.activity.contentId);
		} else if (parent.activity.purchased) {
			// do nothing
		}
		// end Map create
		if (flurryParams != null && flurryParams.size() > 0) {
			// send FlurryAgent
			FlurryAgent.logEvent(flurryLogString, flurryParams);
		}
		// end flurry log and params

		if (parent.activity.authDialog != null) {
			// Send result

			// create JSON result
			JSONObject resultObj = new JSONObject();
			// resultPending is set before the puts, so it stays true even if building the JSON
			// throws; the object sent is then only partly filled.
			try {
				parent.activity.resultPending = true;
				resultObj.put("result", true);
				resultObj.put("contentId", parent.activity.contentId);
				resultObj.put("shopId", parent.activity.contentId);
			} catch (JSONException e) {
				Log.e("NewDecoShopActivity", "onCreateDialog:" + ThrowableUtil.getStackTrace(e));
			}
			// make JSON result to String
			String resultStr = resultObj.toString();
			// send result to WebView by JS call
			if (parent.activity.webView != null) {
				parent.activity.webView.loadUrl("javascript:" + parent.activity.itemKey + "(" + JSONObject.quote(resultStr) + ")");
			}

			// The dialog is dismissed only if it is visible, but the field is cleared either way.
			// A later click on this listener then skips the whole result block.
			if (parent.activity.authDialog.isShowing()) {
				parent.activity.authDialog.dismiss();
			}
			parent.activity.authDialog = null;
		}
	}
}
