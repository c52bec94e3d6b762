/*
 * Receives the help.get response for HelpMainActivity, parsing it into activity.items (which
 * HelpLoadTask builds the screen from) and sending message 0 to activity.handler. A parse error or
 * a failed call sends message 0 to activity.uiHandler instead, and other successful actions are
 * ignored.
 */
package apps.android.dita.activity;

import org.json.JSONException;
import org.json.JSONObject;

import apps.android.dita.json.DitaJsonUtil;

import com.norrebex.oauth.ApiConfig;

/**
 * Help用のレスポンスリスナ.
 */
public class HelpResponseListener implements ApiConfig {
    final HelpMainActivity activity;

    /**
     * コンストラクタ.
     */
    public HelpResponseListener(HelpMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(boolean result, String action,
                              Object data) {
        if (result) {
            if ("help.get".equals(action)) {
                try {
                    activity.items = DitaJsonUtil.parseHelpCategories(new JSONObject((String) data));
                    activity.handler.sendEmptyMessage(0);
                } catch (JSONException e) {
                    e.printStackTrace();
                    activity.uiHandler.sendEmptyMessage(0);
                }
            }

        } else {
            activity.uiHandler.sendEmptyMessage(0);
        }

    }
}
