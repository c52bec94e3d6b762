/*
 * Login-state callback that builds the shop page's start-up state and passes it to the JavaScript
 * function webView_AuthCallback. Both branches write the same keys: credentials (empty strings
 * when logged out), network status, the reward manager's current reward, the list-update flag,
 * screen width and height, and the requested action. A JSONException inside either branch is only
 * logged, so the page still receives whatever keys were written before it occurred. A null pointer
 * anywhere stops the call and posts message 110, which the handler shows as a connection-failed
 * toast.
 */
package apps.android.dita.activity;

import android.util.Log;

import com.norrebex.oauth.BooleanCallback;

import apps.android.common.util.HttpUtil;
import apps.android.common.util.ThrowableUtil;

class NewDecoShopActivity$24 implements BooleanCallback
{
	NewDecoShopActivity$24(NewDecoShopActivity newdecoshopactivity, String s)
    {
        super();
        activity = newdecoshopactivity;
        action = s;
    }

	@Override
	public void onResult(boolean loggedin)
    {
        try {

            org.json.JSONObject jsonobject;
            if(loggedin)
            {
                jsonobject = new org.json.JSONObject();
                // Keys are put in a fixed order. If one put throws, the keys after it, down to
                // action, are missing from the object that is sent.
                try
                {
                    jsonobject.put("access_token", activity.analytics.getAccessToken());
                    jsonobject.put("access_secret", activity.analytics.getAccessSecret());
                    // Network status is read when the login check completes, so it reflects the
                    // connection at that moment.
                    jsonobject.put("online", HttpUtil.isOnline(activity.getApplicationContext()));
                    jsonobject.put("reward", NewDecoShopActivity.rewardManager.getReward());
                    jsonobject.put("list_update", activity.listUpdateNeeded);
                    jsonobject.put("width", activity.screenWidth);
                    jsonobject.put("height", activity.screenHeight);
                    jsonobject.put("action", action);
                }
                catch(org.json.JSONException jsonexception)
                {
                    Log.e("NewDecoShopActivity", (new StringBuilder("authCheck:")).append(ThrowableUtil.getStackTrace(jsonexception)).toString());
                }
            } else
            {
                jsonobject = new org.json.JSONObject();
                try
                {
                    jsonobject.put("access_token", "");
                    jsonobject.put("access_secret", "");
                    jsonobject.put("online", HttpUtil.isOnline(activity.getApplicationContext()));
                    jsonobject.put("reward", NewDecoShopActivity.rewardManager.getReward());
                    jsonobject.put("list_update", activity.listUpdateNeeded);
                    jsonobject.put("width", activity.screenWidth);
                    jsonobject.put("height", activity.screenHeight);
                    jsonobject.put("action", action);
                }
                catch(org.json.JSONException jsonexception1)
                {
                    Log.e("NewDecoShopActivity", (new StringBuilder("authCheck:")).append(ThrowableUtil.getStackTrace(jsonexception1)).toString());
                }
            }
            String s = jsonobject.toString();
            if(!"".equals(s))
            {
                if(activity.webView != null){
                    // Unlike the credential callback, the function name here is fixed. The JSON is
                    // single-quoted, as in javascript:webView_AuthCallback('{...}').
                    String s1 = (new StringBuilder("javascript:")).append("webView_AuthCallback").append("('").append(s).append("')").toString();
                    activity.webView.loadUrl(s1);
                }
            } else
            {
                activity.uiHandler2.sendEmptyMessage(110);
            }
        } catch(NullPointerException nullpointerexception) {
            Log.e("NewDecoShopActivity", (new StringBuilder("authCheck:")).append(ThrowableUtil.getStackTrace(nullpointerexception)).toString());
            activity.uiHandler2.sendEmptyMessage(110);
        }
    }

	final NewDecoShopActivity activity;
	/**
	 * The action string given at construction, returned to the page under the key "action".
	 */
	final String action;
}
