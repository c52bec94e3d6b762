package apps.android.dita.datestamp;

import android.view.View;

/**
 * Notifies that the OK button or the sample image has been clicked.
 * Has the same signature as {@link android.view.View.OnClickListener}
 *
 */
public interface OnOKClickListener {
 	/**
 	 * The view is either the OK button or the sample image, and callers can tell them apart by id.
 	 */
 	void onClick(View view);
}
