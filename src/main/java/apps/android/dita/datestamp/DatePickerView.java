/*
 * Date picker layout with plus and minus buttons for three columns, OK, a sample image and a
 * hidden cancel button; it keeps its own Calendar, which starts at the current time. Step clicks
 * go to the DatePickerController, which moves the calendar. refresh then redraws the text and
 * notifies the OnCalendarChangedListener. No step takes effect until setCalendarControllListener
 * has supplied a controller and bound the three value views.
 */
package apps.android.dita.datestamp;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sahsdffsdgjiuweg.ernge93.R;

import java.util.Calendar;
import java.util.Date;

public class DatePickerView extends LinearLayout implements View.OnClickListener {
	private Calendar calendar = null;
	private OnCalendarChangedListener calendarListener = null;
	private Context context = null;
	
	private DatePickerController controller = null;

	private OnOKClickListener okListener = null;

	private OnCancelClickListener cancelListener = null;
	
	public DatePickerView(Context context) {
		super(context);
		this.context = context;
		this.init();
	}
	
	public void setOnCalendarChangedListener(OnCalendarChangedListener listener) {
		calendarListener = listener;
	}
	
	private void notifyChanged() {
		if (calendarListener != null) {
			calendarListener.onCalendarChanged(this, calendar);
		}
	}

	public void setCalendarControllListener(DatePickerController controller) {
		this.controller = controller;
		// The controller binds against the current calendar, and refresh then fills the views at
		// once.
		this.controller.bindViews(context, calendar,
				((TextView) findViewById(R.id.left_value)),
				((TextView) findViewById(R.id.mid_value)),
				((TextView) findViewById(R.id.right_value)));
		refresh();
	}

	public void setOnOKClickListener(OnOKClickListener listener) {
		this.okListener = listener;
	}

	/**
	 * キャンセルボタンを有効にします。
	 * @param listener キャンセルボタンのクリックを受け取るリスナー。nullの場合は何もしません。
	 */
	public void setOnCalcelClickListener(OnCancelClickListener listener) {
		// Once the cancel button is shown, nothing here hides it again or clears the listener.
		if(listener == null){
			return;
		}
		this.cancelListener = listener;
		View view = findViewById(R.id.date_stamp_calcel);
		view.setVisibility(View.VISIBLE);
	}

	private void init() {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.pape_stamp_datepicker, this, true);


		findViewById(R.id.left_plus).setOnClickListener(this);
		findViewById(R.id.left_minus).setOnClickListener(this);
		findViewById(R.id.mid_plus).setOnClickListener(this);
		findViewById(R.id.mid_minus).setOnClickListener(this);
		findViewById(R.id.right_plus).setOnClickListener(this);
		findViewById(R.id.right_minus).setOnClickListener(this);
		findViewById(R.id.date_stamp_ok).setOnClickListener(this);
		findViewById(R.id.date_stamp_sample).setOnClickListener(this);
		View view = findViewById(R.id.date_stamp_calcel);
		view.setVisibility(View.GONE);
		view.setOnClickListener(this);

		// refresh does nothing visible here, because no controller or listener can be set before
		// the constructor returns.
		calendar = Calendar.getInstance();
		refresh();
	}

	private void refresh() {
		if (controller != null) {
			controller.updateText(calendar);
		}
		// Listeners hear every refresh, including those after OK, sample and cancel clicks, even
		// when the date did not change.
		notifyChanged();
	}

	public void setCalendar(Calendar calendar) {
		// The picker keeps its own clone, so later changes to the caller's Calendar don't reach
		// it.
		this.calendar = (Calendar) calendar.clone();
		refresh();
	}

	public Date getDate() {
		return calendar.getTime();
	}

	public long getTimeInMillis() {
		return calendar.getTimeInMillis();
	}
	
	public ImageView getSampleImageView() {
		return (ImageView) findViewById(R.id.date_stamp_sample);
	}

	@Override
	public void onClick(View view) {
		// Without a controller, every click is dropped, including OK and cancel.
		if (controller == null) {
			Log.e("PapeCalendarPicker", "CalendarControllListener is NULL");
			return;
		}

		switch (view.getId()) {
			case R.id.left_plus: {
				controller.adjust(calendar, DateStep.LEFT_UP);
				break;
			}
			case R.id.left_minus: {
				controller.adjust(calendar, DateStep.LEFT_DOWN);
				break;
			}
			case R.id.mid_plus: {
				controller.adjust(calendar, DateStep.MID_UP);
				break;
			}
			case R.id.mid_minus: {
				controller.adjust(calendar, DateStep.MID_DOWN);
				break;
			}
			case R.id.right_plus: {
				controller.adjust(calendar, DateStep.RIGHT_UP);
				break;
			}
			case R.id.right_minus: {
				controller.adjust(calendar, DateStep.RIGHT_DOWN);
				break;
			}
			case R.id.date_stamp_calcel: {
				if( cancelListener != null ){
					cancelListener.onClick(view);
				}
				break;
			}
			case R.id.date_stamp_ok:
			// Tapping the sample image acts the same as OK.
			case R.id.date_stamp_sample: {
				if( okListener != null ){
					okListener.onClick(view);
				}
				break;
			}
			default:
				// Unknown ids return without a refresh.
				return;
		}
		refresh();
	}
}
