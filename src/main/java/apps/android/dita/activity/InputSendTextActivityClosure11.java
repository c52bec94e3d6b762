/*
 * Click handler that sets the shared review count to -1, logs a "New_Review_Dlg_Add_Candy"
 * analytics event with the app language, and dismisses and clears the review dialog.
 */
package apps.android.dita.activity;

import android.view.View;

import com.norrebex.oauth.ApiUtils;
import com.flurry.android.FlurryAgent;

import java.util.HashMap;
import java.util.Map;

class InputSendTextActivityClosure11 implements View.OnClickListener {

	final InputSendTextActivity activity;

	InputSendTextActivityClosure11(InputSendTextActivity inputSendTextActivity) {
		this.activity = inputSendTextActivity;
	}

	@Override
	public void onClick(View v) {
		InputSendTextActivity.reviewPrefs.setCount(-1);
		Map<String, String> params = new HashMap<String, String>();
		params.put("Language", ApiUtils.getLanguage(activity.getApplicationContext()));
		FlurryAgent.logEvent("New_Review_Dlg_Add_Candy", params);
		// Unlike the handler in Closure10, this one calls dismiss without checking isShowing, and
		// only when the field is non-null.
		if (activity.reviewDialog != null) {
			activity.reviewDialog.dismiss();
			activity.reviewDialog = null;
		}
	}

}
