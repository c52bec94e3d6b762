/*
 * Callback for an authorization check that passes the stored access token and secret to a named
 * JavaScript function in the web view. When authorized it reads both values from the activity's
 * analytics object. Otherwise it sends empty strings, so the page gets the same two keys either
 * way. A JSON or null-pointer failure is logged and turned into handler message 109, which shows a
 * connection-failed toast.
 */
package apps.android.dita.activity;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import com.norrebex.oauth.BooleanCallback;

import apps.android.common.util.ThrowableUtil;

class RewardWebViewActivity$4 implements BooleanCallback {

    /**
     * The name of the page function to call, fixed when the callback is built and placed after
     * "javascript:" in the URL.
     */
    final String callbackName;
    final RewardWebViewActivity activity;

    RewardWebViewActivity$4(RewardWebViewActivity rewardwebviewactivity, String callback) {
        activity = rewardwebviewactivity;
        callbackName = callback;
    }

    @Override
    public void onResult(boolean authorized) {
        JSONObject jsonobject;
        try {
            String json;
            // For example, an authorized result produces {"access_token":"…","access_secret":"…"},
            // and a refused one produces the same keys with "" values.
            if (authorized) {
                jsonobject = new JSONObject();
                jsonobject.put("access_token", activity.analytics.getAccessToken());
                jsonobject.put("access_secret", activity.analytics.getAccessSecret());
                json = jsonobject.toString();
            } else {
                jsonobject = new JSONObject();
                jsonobject.put("access_token", "");
                jsonobject.put("access_secret", "");
                json = jsonobject.toString();
            }
            if ("".equals(json)){
                activity.handler.sendEmptyMessage(109);
            } else{
                if (activity.webView != null) {
                    activity.webView.loadUrl((new StringBuilder()).append("javascript:").append(callbackName).append("('").append(json).append("')").toString());
                }
            }
        } catch (JSONException jsonexception) {
            Log.e("RewardWebViewActivity", (new StringBuilder()).append("updateAccessToken:").append(ThrowableUtil.getStackTrace(jsonexception)).toString());
            activity.handler.sendEmptyMessage(109);
        } catch (NullPointerException nullpointerexception) {
            Log.e("RewardWebViewActivity", (new StringBuilder()).append("updateAccessToken:").append(ThrowableUtil.getStackTrace(nullpointerexception)).toString());
            activity.handler.sendEmptyMessage(109);
        }
    }
}
