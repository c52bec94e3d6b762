/*
 * Dialog button listener that reports a successful result to the page by building a JSON object
 * with result true and the content id, then passing it to the page's JavaScript callback.
 */
package apps.android.dita.activity;

import android.content.DialogInterface;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import apps.android.common.util.ThrowableUtil;

class RewardWebViewActivity$13 implements DialogInterface.OnClickListener {

    final RewardWebViewActivity activity;

    RewardWebViewActivity$13(RewardWebViewActivity rewardwebviewactivity) {
        activity = rewardwebviewactivity;
    }

    public void onClick(DialogInterface dialoginterface, int i) {
        JSONObject jsonobject = new JSONObject();
        try {
            // The flag is set before the JSON is built, so it stays true even if a put below
            // fails.
            activity.resultSent = true;
            jsonobject.put("result", true);
            jsonobject.put("contentId", activity.contentId);
            jsonobject.put("shopId", activity.contentId);
        } catch (JSONException jsonexception) {
            Log.e("RewardWebViewActivity", (new StringBuilder()).append("onCreateDialog:").append(ThrowableUtil.getStackTrace(jsonexception)).toString());
        }
        String json = jsonobject.toString();
        // After a JSON failure the partly filled object is still sent, and nothing is sent once
        // the web view is gone.
        if (activity.webView != null)
            activity.webView.loadUrl((new StringBuilder()).append("javascript:").append(activity.callbackName).append("('").append(json).append("')").toString());
    }
}
