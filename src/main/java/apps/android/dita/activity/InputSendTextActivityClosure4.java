/*
 * Click handler that calls goToMarketWithReferrer with a fixed package id, this app's name as the
 * referrer and true as the flag.
 */
package apps.android.dita.activity;

import android.view.View;

import com.sahsdffsdgjiuweg.ernge93.R;

class InputSendTextActivityClosure4 implements View.OnClickListener {

	final InputSendTextActivity activity;

	InputSendTextActivityClosure4(InputSendTextActivity inputSendTextActivity) {
		this.activity = inputSendTextActivity;
	}

	public void onClick(View v) {
		activity.goToMarketWithReferrer("jp.mixi", activity.getString(R.string.app_name), true);
		
	}

}
