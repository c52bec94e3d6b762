/*
 * Click handler that passes the clicked view straight to onClickAppsSend, just like Closure17,
 * Closure3 and Closure5.
 */
package apps.android.dita.activity;

import android.view.View;

class InputSendTextActivityClosure19 implements View.OnClickListener {

	final InputSendTextActivity activity;

	InputSendTextActivityClosure19(InputSendTextActivity inputSendTextActivity) {
		this.activity = inputSendTextActivity;
	}

	public void onClick(View v) {
		activity.onClickAppsSend(v);
		
	}

}
