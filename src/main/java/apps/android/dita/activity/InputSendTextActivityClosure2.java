/*
 * Click handler that calls goToMarketWithReferrer with a fixed package id, using the same app-name
 * referrer and true flag as Closure16 and Closure18.
 */
package apps.android.dita.activity;

import android.view.View;

import com.sahsdffsdgjiuweg.ernge93.R;

class InputSendTextActivityClosure2 implements View.OnClickListener {

	final InputSendTextActivity activity;

	InputSendTextActivityClosure2(InputSendTextActivity inputSendTextActivity) {
		this.activity = inputSendTextActivity;
	}

	public void onClick(View v) {
		activity.goToMarketWithReferrer("com.twitter.android", activity.getString(R.string.app_name), true);
		
	}

}
