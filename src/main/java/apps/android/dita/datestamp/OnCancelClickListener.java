package apps.android.dita.datestamp;

import android.view.View;

/**
 * Notifies that the cancel button has been clicked.
 * Has the same signature as {@link android.view.View.OnClickListener}
 *
 */
public interface OnCancelClickListener {
	/**
	 * Called only after a non-null listener is set, which is also what makes the cancel button
	 * visible.
	 */
	void onClick(View view);
}
