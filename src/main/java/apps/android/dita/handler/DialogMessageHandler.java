/*
 * Turns message code 14 into a non-cancelable confirm dialog on the attached activity.
 * QueuedHandler holds messages while paused and resends them on flushQueue.
 */
package apps.android.dita.handler;

import android.os.Message;
import android.support.v4.app.FragmentActivity;

import apps.android.dita.dialog2.ConfirmDialogFragment;

public class DialogMessageHandler extends QueuedHandler {
	
	private final int msgCode = 14;
	
	protected FragmentActivity activity;
	
	public final void setActivity(FragmentActivity a) {
		activity = a;
	}
	
	@Override
	protected final boolean shouldQueue(Message msg) {
		// Every message is copied while paused and replayed on flushQueue.
		return true;
	}
	
	@Override
	protected final void processMessage(Message msg) {
		final FragmentActivity a = activity;
		// With no activity set, the message is dropped, not queued.
		if (a == null) return;
		
		android.support.v4.app.DialogFragment newFragment = null;
		
		switch (msg.what) {
			case msgCode:
				// obj must be a String[] with at least two entries: the message text, then the OK
				// label; title and cancel are passed empty, so they are left out.
				final String[] msg_inittmp = (String[])msg.obj;
				newFragment = ConfirmDialogFragment.newInstance(14, "", msg_inittmp[0], msg_inittmp[1], "");
				// Not cancelable, so the user must press OK, which calls the host's
				// onPositiveClick(14).
				newFragment.setCancelable(false);
				break;
			default:
				return;
		}
		if (newFragment != null) {
			newFragment.show(a.getSupportFragmentManager(), "InitialaizeDialog");
		}
	}
}
