/*
 * Dialog click listener that calls applyInstallReferrer when the item at index 0 is chosen. Every
 * other id does nothing.
 */
package apps.android.dita.activity;

import android.content.DialogInterface;

class InputSendTextActivityClosure6 implements DialogInterface.OnClickListener {

	final InputSendTextActivity activity;

	InputSendTextActivityClosure6(InputSendTextActivity inputSendTextActivity) {
		this.activity = inputSendTextActivity;
	}

	public void onClick(DialogInterface dialog, int id) {
		// Dialog buttons report negative ids, so only the first list item can match case 0.
		switch (id) {
		case 0:
			activity.applyInstallReferrer();
			break;
		}
	}
}
