/*
 * List-picker dialog that shows the given items and reports the tapped index, together with the
 * type chosen at creation, to the host activity through SelectListener. onAttach captures the host
 * as the listener, which happens before any tap can arrive.
 */
package apps.android.dita.dialog2;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

public class SelectDialog extends DialogFragment {

	SelectListener listener = null;

	public static SelectDialog newInstance(int type, CharSequence[] items) {
		SelectDialog frag = new SelectDialog();
		Bundle args = new Bundle();
		args.putInt("dialogType", type);
		args.putCharSequenceArray("selectItems", items);
		frag.setArguments(args);
		return frag;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			// Attaching throws a ClassCastException if the activity does not implement
			// SelectListener.
			listener = (SelectListener)activity;
		} catch (ClassCastException e) {
			throw new ClassCastException("Don't implement SelectAlertDialogListener.");
		}
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		final CharSequence[] items = getArguments().getCharSequenceArray("selectItems");

		final AlertDialog.Builder adb = new AlertDialog.Builder(getActivity());
		// A null or empty array gives a dialog with no list and nothing to pick.
		if (items != null && items.length > 0) {
			adb.setItems(
				items,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The type is read from the arguments at tap time; for example, type 3
						// with the second item tapped gives onItemSelected(3, 1).
						final int type = getArguments().getInt("dialogType");
						listener.onItemSelected(type, which);
					}
				}
			);
		}
		return adb.create();
	}
}
