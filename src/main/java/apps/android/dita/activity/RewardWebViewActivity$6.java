/*
 * Callback that answers the page's authentication check by calling its fixed webView_AuthCallback
 * function with one JSON object. The object holds the access token and secret, whether the device
 * is online, the activity's screen width and height, and the action name given at construction.
 * Both branches build the same keys and differ only in the token pair, which is empty when not
 * authorized. A JSON error is only logged and whatever was already added is still sent. A
 * null-pointer failure is logged and becomes message 109, a connection-failed toast.
 */
package apps.android.dita.activity;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import com.norrebex.oauth.BooleanCallback;

import apps.android.common.util.HttpUtil;
import apps.android.common.util.ThrowableUtil;

class RewardWebViewActivity$6 implements BooleanCallback {

    /**
     * The action name is returned unchanged in the "action" field of every answer built by this
     * callback.
     */
    final String action;
    final RewardWebViewActivity activity;

    RewardWebViewActivity$6(RewardWebViewActivity rewardwebviewactivity, String actionName) {
        activity = rewardwebviewactivity;
        action = actionName;
    }

    @Override
    public void onResult(boolean authorized) {
        try {
            JSONObject jsonobject;
            String json;
            if (authorized) {
                jsonobject = new JSONObject();
                try {
                    jsonobject.put("access_token", activity.analytics.getAccessToken());
                    jsonobject.put("access_secret", activity.analytics.getAccessSecret());
                    // The online state is read when the callback fires, not when the check was
                    // first requested.
                    jsonobject.put("online", HttpUtil.isOnline(activity.getApplicationContext()));
                    jsonobject.put("width", activity.screenWidth);
                    jsonobject.put("height", activity.screenHeight);
                    jsonobject.put("action", action);
                } catch (JSONException jsonexception) {
                    // A failed put stops filling at that key, so later keys such as width, height
                    // and action are missing from what is sent.
                    Log.e("RewardWebViewActivity", (new StringBuilder()).append("authCheck:").append(ThrowableUtil.getStackTrace(jsonexception)).toString());
                }
                json = jsonobject.toString();
                if ("".equals(json)){
                    activity.handler.sendEmptyMessage(109);
                } else{
                    if (activity.webView != null) {
                        activity.webView.loadUrl((new StringBuilder()).append("javascript:webView_AuthCallback('").append(json).append("')").toString());
                    }
                }
            } else {
                // The unauthorized branch keeps every key but blanks the token pair, e.g.
                // {"access_token":"","access_secret":"","online":true,"width":…,"height":…,"action":…}.
                jsonobject = new JSONObject();
                try {
                    jsonobject.put("access_token", "");
                    jsonobject.put("access_secret", "");
                    jsonobject.put("online", HttpUtil.isOnline(activity.getApplicationContext()));
                    jsonobject.put("width", activity.screenWidth);
                    jsonobject.put("height", activity.screenHeight);
                    jsonobject.put("action", action);
                } catch (JSONException jsonexception) {
                    Log.e("RewardWebViewActivity", (new StringBuilder()).append("authCheck:").append(ThrowableUtil.getStackTrace(jsonexception)).toString());
                }
                json = jsonobject.toString();
                if ("".equals(json)){
                    activity.handler.sendEmptyMessage(109);
                } else{
                    if (activity.webView != null) {
                        activity.webView.loadUrl((new StringBuilder()).append("javascript:webView_AuthCallback('").append(json).append("')").toString());
                    }
                }
            }
        } catch (NullPointerException nullpointerexception) {
            Log.e("RewardWebViewActivity", (new StringBuilder()).append("authCheck:").append(ThrowableUtil.getStackTrace(nullpointerexception)).toString());
            activity.handler.sendEmptyMessage(109);
        }
    }
}
