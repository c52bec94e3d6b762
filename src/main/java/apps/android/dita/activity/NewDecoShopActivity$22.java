/*
 * Login-state callback that passes the current OAuth credentials to page JavaScript in the shop
 * web view. When logged in, the token and secret come from the activity's analytics object.
 * Otherwise both are sent as empty strings, so the page still receives an object with the same
 * keys. JSON or null-pointer failures are logged and turned into message 110, which the handler
 * shows as a connection-failed toast.
 */
package apps.android.dita.activity;

import android.util.Log;

import com.norrebex.oauth.BooleanCallback;

import apps.android.common.util.ThrowableUtil;

class NewDecoShopActivity$22 implements BooleanCallback
{
	NewDecoShopActivity$22(NewDecoShopActivity newdecoshopactivity, String s)
    {
        super();
        activity = newdecoshopactivity;
        callbackName = s;
    }

	@Override
	public void onResult(boolean loggedin)
    {
        try {

            org.json.JSONObject jsonobject;
            if(loggedin)
            {
                jsonobject = new org.json.JSONObject();
                jsonobject.put("access_token", activity.analytics.getAccessToken());
                jsonobject.put("access_secret", activity.analytics.getAccessSecret());
            } else
            {
                jsonobject = new org.json.JSONObject();
                jsonobject.put("access_token", "");
                jsonobject.put("access_secret", "");
            }
            String s = jsonobject.toString();
            if(!"".equals(s))
            {
                if(activity.webView != null)
                {
                    // The JSON text is wrapped in single quotes and passed to the function named
                    // by callbackName. For example, with callbackName "cb" the loaded URL is
                    // javascript:cb('{...}').
                    String s1 = (new StringBuilder("javascript:")).append(callbackName).append("('").append(s).append("')").toString();
                    activity.webView.loadUrl(s1);
                }
            } else
            {
                activity.uiHandler2.sendEmptyMessage(110);
            }
        } catch(org.json.JSONException jsonexception) {
            Log.e("NewDecoShopActivity", (new StringBuilder("onComplete:")).append(ThrowableUtil.getStackTrace(jsonexception)).toString());
            activity.uiHandler2.sendEmptyMessage(110);
        } catch(NullPointerException nullpointerexception) {
            Log.e("NewDecoShopActivity", (new StringBuilder("onComplete:")).append(ThrowableUtil.getStackTrace(nullpointerexception)).toString());
            activity.uiHandler2.sendEmptyMessage(110);
        }

    }

	final NewDecoShopActivity activity;
	final String callbackName;
}
