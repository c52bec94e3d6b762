/*
 * Click handler that calls goToMarketWithReferrer with a fixed package id, passing this app's name
 * from resources as the referrer and true as the flag.
 */
package apps.android.dita.activity;

import android.view.View;

import com.sahsdffsdgjiuweg.ernge93.R;

class InputSendTextActivityClosure16 implements View.OnClickListener {

	final InputSendTextActivity activity;

	InputSendTextActivityClosure16(InputSendTextActivity inputSendTextActivity) {
		this.activity = inputSendTextActivity;
	}

	public void onClick(View v) {
		activity.goToMarketWithReferrer("jp.ameba", activity.getString(R.string.app_name), true);
		
	}

}
