/*
 * Starts a serial stamp preparation for the dialog's collaboration entry. It uses the entry's paid
 * key for paid users and its free key otherwise, and always passes true as the second argument.
 */
package apps.android.dita.activity;

import android.view.View;

class InstallClickListener implements View.OnClickListener {
	final CollaborationDialog dialog;
	final CollaborationInfo info;

	InstallClickListener(final CollaborationDialog collaborationDialog, final CollaborationInfo collaborationInfo) {
		dialog = collaborationDialog;
		info = collaborationInfo;
	}

	@Override
	public void onClick(View v) {
		if (dialog.controller.isPaidUser()) {
			dialog.controller.prepareSerialStamp(info.paidKey, true);
		} else {
			dialog.controller.prepareSerialStamp(info.freeKey, true);
		}
	}
}
