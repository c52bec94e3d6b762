/*
 * Click handler for one campaign entry, with its label, URL, campaign name, kind and reward
 * parameter fixed at construction. Each click logs an analytics event named after the campaign,
 * with the label, URL and both languages. It then opens either the in-app reward page or the URL
 * in an external viewer.
 */
package apps.android.dita.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.norrebex.oauth.ApiUtils;
import com.flurry.android.FlurryAgent;

import java.util.HashMap;
import java.util.Map;

class InputSendTextActivityClosure12 implements View.OnClickListener {

	final InputSendTextActivity activity;
	final String label;
	final String url;
	final String campaign;
	final String kind;
	final String rewardParam;

	InputSendTextActivityClosure12(InputSendTextActivity inputSendTextActivity, String label, String url, String campaign, String kind, String rewardParam) {
		this.activity = inputSendTextActivity;
		this.label = label;
		this.url = url;
		this.campaign = campaign;
		this.kind = kind;
		this.rewardParam = rewardParam;
	}

	public void onClick(View v) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("Label", label);
		params.put("Param", url);
		params.put("Langage", ApiUtils
				.getLanguage(activity.getApplicationContext()));
		params.put("NativeLangage", ApiUtils.getNativeLanguage(0));

		FlurryAgent
				.logEvent(
						"Complate_CampaignIntoBrowser_" + campaign,
						params);

		// Only the exact string "reward" selects RewardWebViewActivity. Any other kind, null
		// included, takes the external-viewer branch.
		if ("reward".equals(kind)) {
			Intent i = new Intent();
			// An empty reward parameter leaves the REWARD_PARAM extra out. Any other value, null
			// included, is attached.
			if ("".equals(rewardParam) == false) {
				i.putExtra("REWARD_PARAM", rewardParam);
			}
			i
					.setClass(activity.getApplicationContext(),
							RewardWebViewActivity.class);
			activity.startActivity(i);
		} else {
			// ACTION_VIEW lets the system choose an app that handles the URI's scheme, such as a
			// browser for http links.
			Uri uri = Uri.parse(url);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			activity.startActivity(intent);
		}
	}

}
