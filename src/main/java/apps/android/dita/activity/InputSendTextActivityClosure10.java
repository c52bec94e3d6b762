/*
 * Click handler that logs a "New_Review_Dlg_After" analytics event tagged with the app language,
 * then closes the activity's review dialog and clears its reference.
 */
package apps.android.dita.activity;

import android.view.View;

import com.norrebex.oauth.ApiUtils;
import com.flurry.android.FlurryAgent;

import java.util.HashMap;
import java.util.Map;

class InputSendTextActivityClosure10 implements View.OnClickListener {

	final InputSendTextActivity activity;

	InputSendTextActivityClosure10(InputSendTextActivity inputSendTextActivity) {
		this.activity = inputSendTextActivity;
	}

	@Override
	public void onClick(View v) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("Language", ApiUtils.getLanguage(activity.getApplicationContext()));

		FlurryAgent.logEvent("New_Review_Dlg_After", params);

		// Dismisses only a dialog that is showing, but clears the field in every case, so the
		// activity holds no reference afterwards.
		if (activity.reviewDialog != null) {
			if (activity.reviewDialog.isShowing()) {
				activity.reviewDialog.dismiss();
			}
			activity.reviewDialog = null;
		}

	}

}
