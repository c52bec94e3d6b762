/*
 * Click handler that delegates to onClickAppsSend with the clicked view, identical to Closure17,
 * Closure19 and Closure5.
 */
package apps.android.dita.activity;

import android.view.View;

class InputSendTextActivityClosure3 implements View.OnClickListener {

	final InputSendTextActivity activity;

	InputSendTextActivityClosure3(InputSendTextActivity inputSendTextActivity) {
		this.activity = inputSendTextActivity;
	}

	public void onClick(View v) {
		activity.onClickAppsSend(v);
		
	}

}
