/*
 * Click handler that cancels the activity's collection dialog when the field is set. A null field
 * is ignored.
 */
package apps.android.dita.activity;

import android.view.View;

class InputSendTextActivityClosure15 implements View.OnClickListener {

	final InputSendTextActivity activity;

	InputSendTextActivityClosure15(InputSendTextActivity inputSendTextActivity) {
		this.activity = inputSendTextActivity;
	}

	public void onClick(View v) {
		if (activity.collectionDialog != null)
			activity.collectionDialog.cancel();
	}

}
