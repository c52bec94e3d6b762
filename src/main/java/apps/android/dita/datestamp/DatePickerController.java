/*
 * Contract for filling three date text views from a Calendar and for moving that Calendar in place
 * for one DateStep.
 */
package apps.android.dita.datestamp;

import android.content.Context;
import android.widget.TextView;

import java.util.Calendar;

public interface DatePickerController {

	public void bindViews(Context context, Calendar calendar,
						  TextView left, TextView mid, TextView right);

	public void updateText(Calendar calendar);

	public void adjust(Calendar calendar, DateStep step);
}
