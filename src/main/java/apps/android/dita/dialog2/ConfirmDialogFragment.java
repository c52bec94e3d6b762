/*
 * Builds a plain AlertDialog from strings passed through newInstance and reports button presses to
 * the hosting activity as ConfirmListener calls tagged with the caller's type. The values are
 * stored in the fragment arguments so they survive recreation, and onCreateDialog reads them back
 * each time the dialog is built.
 */
package apps.android.dita.dialog2;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

public class ConfirmDialogFragment extends DialogFragment {

	/**
	 * Pass an empty string for any part to leave it out; type is handed back unchanged in each
	 * callback so the host can tell dialogs apart.
	 */
	public static ConfirmDialogFragment newInstance(int type, String title, String message, String okMessage, String cancelMessage) {
		ConfirmDialogFragment frag = new ConfirmDialogFragment();
		Bundle args = new Bundle();
		args.putInt("type", type);
		args.putString("title", title);
		args.putString("message", message);
		args.putString("positiveBtnMsg", okMessage);
		args.putString("negativeBtnMsg", cancelMessage);
		frag.setArguments(args);
		return frag;
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Final so the click listeners below can capture it.
		final int type = getArguments().getInt("type");
		String title = getArguments().getString("title");
		String message = getArguments().getString("message");
		String okMessage = getArguments().getString("positiveBtnMsg");
		String cancelMessage = getArguments().getString("negativeBtnMsg");
		AlertDialog.Builder b = new AlertDialog.Builder(getActivity());
		
		// Only the exact empty string skips a part; for example, a title of "" gives a dialog with
		// no title text.
		if (!"".equals(title)) {
			b.setTitle(title);
		}
		if (!"".equals(message)) {
			b.setMessage(message);
		}
		if (!"".equals(okMessage)) {
			// The activity is cast at click time, so the host must implement ConfirmListener or
			// the tap throws ClassCastException.
			b.setPositiveButton(okMessage, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					((ConfirmListener) getActivity()).onPositiveClick(type);
				}
			});
		}
		if (!"".equals(cancelMessage)) {
			b.setNegativeButton(cancelMessage, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					((ConfirmListener) getActivity()).onNegativeClick(type);
				}
			});
		}
		return b.create();
	}
	
}
