package apps.android.dita.datestamp;

import java.util.Calendar;

/**
 * Notifies users that a particular date has been set.
 */
public interface OnCalendarChangedListener {

	/**
	 * @param view The view associated with this listener.
	 * @param value Calendar.
	 */
	void onCalendarChanged(DatePickerView view, Calendar value);
}
