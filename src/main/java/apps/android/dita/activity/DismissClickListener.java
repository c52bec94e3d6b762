/*
 * Closes the controller's collaboration dialog on click. It dismisses the dialog only while it is
 * showing, then clears the controller's field so later null checks see no dialog.
 */
package apps.android.dita.activity;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
	final CollaborationDialog dialog;

	DismissClickListener(final CollaborationDialog collaborationDialog) {
		dialog = collaborationDialog;
	}

	@Override
	public void onClick(View v) {
		if (null != dialog.controller.collaborationDialog) {
			if (dialog.controller.collaborationDialog.isShowing()) {
				dialog.controller.collaborationDialog.dismiss();
				dialog.controller.collaborationDialog = null;
			}
		}
	}
}
