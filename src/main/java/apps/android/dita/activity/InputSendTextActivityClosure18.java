/*
 * Click handler that calls goToMarketWithReferrer with another fixed package id. Like Closure16,
 * it passes this app's name from resources as the referrer and true as the flag.
 */
package apps.android.dita.activity;

import android.view.View;

import com.sahsdffsdgjiuweg.ernge93.R;

class InputSendTextActivityClosure18 implements View.OnClickListener {

	final InputSendTextActivity activity;

	InputSendTextActivityClosure18(InputSendTextActivity inputSendTextActivity) {
		this.activity = inputSendTextActivity;
	}

	public void onClick(View v) {
		activity.goToMarketWithReferrer("com.facebook.katana", activity.getString(R.string.app_name), true);
		
	}

}
