/*
 * Click handler that logs a deco download to Flurry, reports success to the shop web page through
 * a JavaScript call, and then opens AuthActivity for a result. The event name and its parameters
 * come from the activity's shouldShowExitAd(), itemPrice, candyPrice and purchased fields. The
 * JSON sent to the page carries the activity's contentId. resultPending is set to true before the
 * page is called.
 */
package apps.android.dita.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.flurry.android.FlurryAgent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import apps.android.common.util.ThrowableUtil;

class NewDecoShopActivity$27 implements View.OnClickListener {
	final NewDecoShopActivity activity;

	NewDecoShopActivity$27(NewDecoShopActivity newdecoshopactivity) {
		activity = newdecoshopactivity;
	}

	public void onClick(View v) {

		// Pick the Flurry event name.
		String flurryLogString = "DECOBOX_DL";
		if (activity.shouldShowExitAd()) {
			flurryLogString = "NU_DECOBOX_DL";
		}

		// create params Map
		Map<String, String> flurryParams = new HashMap<String, String>();
		// At most one price branch fills the map, and each needs purchased false. Only itemPrice
		// positive gives a coin price, so itemPrice 30 with candyPrice 0 gives "30coin". Only
		// candyPrice positive gives a Candy price, and both zero gives "Free". A purchased item,
		// or one with both prices positive, leaves the map empty, so no event is logged.
		if (activity.itemPrice > 0 && activity.candyPrice == 0 && activity.purchased == false) {
			// log COIN Deco
			flurryParams.put("price", String.valueOf(activity.itemPrice) + "coin");
			flurryParams.put("content_id", activity.contentId);
		} else if (activity.candyPrice > 0 && activity.itemPrice == 0 && activity.purchased == false) {
			// log Candy Deco
			flurryParams.put("price", String.valueOf(activity.candyPrice) + "Candy");
			flurryParams.put("content_id", activity.contentId);
		} else if (activity.itemPrice == 0 && activity.candyPrice == 0 && activity.purchased == false) {
			// log FREE Deco
			flurryParams.put("price", "Free");
			flurryParams.put("content_id", activity.contentId);
		} else if (activity.purchased) {
			// do nothing
		}
		// end Map create
		if (flurryParams != null && flurryParams.size() > 0) {
			// send FlurryAgent
			FlurryAgent.logEvent(flurryLogString, flurryParams);
		}
		// end flurry log and params

		// Send result

		// create JSON result
		JSONObject resultObj = new JSONObject();
		try {
			activity.resultPending = true;
			resultObj.put("result", true);
			resultObj.put("contentId", activity.contentId);
			resultObj.put("shopId", activity.contentId);
		} catch (JSONException e) {
			Log.e("NewDecoShopActivity", "onCreateDialog:" + ThrowableUtil.getStackTrace(e));
		}
		// make JSON result to String
		String resultStr = resultObj.toString();
		// send result to WebView by JS call
		if (activity.webView != null) {
			// JSONObject.quote turns the JSON text into a quoted, escaped string literal, so the
			// page function named by itemKey gets it as one string argument; itemKey "cb" gives
			// javascript:cb("{\"result\":true,...}").
			activity.webView.loadUrl("javascript:" + activity.itemKey + "(" + JSONObject.quote(resultStr) + ")");
		}

		Intent intent = new Intent();
		intent.setClass(activity.getApplicationContext(), AuthActivity.class);
		intent.putExtra("NEXT_ACTIVITY", 5);
		// The result of AuthActivity comes back to this activity under request code 5; the
		// NEXT_ACTIVITY extra carries the same value 5.
		activity.startActivityForResult(intent, 5);

	}
}
