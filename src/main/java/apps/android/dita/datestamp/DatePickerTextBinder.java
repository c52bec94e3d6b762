/*
 * Maps the picker's left, middle and right columns to year, month and day in the locale's date
 * order. It fills those views from a Calendar and moves the calendar one unit per button.
 * bindViews must run first, since updateText and adjust read the order and the views it sets.
 * Years wrap within 1900 to 2100, while months and days go through Calendar.add and carry into
 * larger fields.
 */
package apps.android.dita.datestamp;

import android.content.Context;
import android.text.format.DateFormat;
import android.widget.TextView;

import java.text.DateFormatSymbols;
import java.util.Calendar;

public class DatePickerTextBinder implements DatePickerController {
    final StampController owner;
    /**
     * Column order as 'y', 'M' and 'd' characters, left to right; null until bindViews.
     */
    private char[] dateOrder;
    private String[] monthNames;
    private TextView monthView, dayView, yearView;

    public DatePickerTextBinder(StampController owner) {
        this.owner = owner;
        this.dateOrder = null;
        this.monthNames = null;
        this.monthView = this.dayView = this.yearView = null;
    }

    @Override
    public void bindViews(Context context, Calendar calendar,
                          TextView left, TextView mid, TextView right
    ) {
        dateOrder = DateFormat.getDateFormatOrder(context);
        monthNames = new DateFormatSymbols().getShortMonths();
        // For an order of d, M, y, the left view shows the day, the middle view the month and the
        // right view the year.
        bindView(left, dateOrder[0]);
        bindView(mid, dateOrder[1]);
        bindView(right, dateOrder[2]);
    }

    @Override
    public void updateText(Calendar calendar) {
        // Calendar.MONTH is zero-based, so January reads entry 0 of the short names.
        monthView.setText(monthNames[calendar.get(Calendar.MONTH)]);
        dayView.setText(String.valueOf(calendar.get(Calendar.DATE)));
        yearView.setText(String.valueOf(calendar.get(Calendar.YEAR)));
    }

    @Override
    public void adjust(Calendar calendar, DateStep step) {
        // The same DateStep changes a different field in each locale, because it names a column,
        // not a field.
        switch (step) {
            case LEFT_UP: {
                stepUp(calendar, dateOrder[0]);
                break;
            }
            case MID_UP: {
                stepUp(calendar, dateOrder[1]);
                break;
            }
            case RIGHT_UP: {
                stepUp(calendar, dateOrder[2]);
                break;
            }
            case LEFT_DOWN: {
                stepDown(calendar, dateOrder[0]);
                break;
            }
            case MID_DOWN: {
                stepDown(calendar, dateOrder[1]);
                break;
            }
            case RIGHT_DOWN: {
                stepDown(calendar, dateOrder[2]);
                break;
            }
        }
    }

    private void bindView(TextView view, char id) {
        if ('y' == id) {
            yearView = view;
        } else if ('M' == id) {
            monthView = view;
        } else if ('d' == id) {
            dayView = view;
        }
    }

    private void stepDown(Calendar calendar, char id) {
        if ('y' == id) {
            decreaseYear(calendar);
        } else if ('M' == id) {
            decreaseMonth(calendar);
        } else if ('d' == id) {
            decreaseDay(calendar);
        }
    }

    private void stepUp(Calendar calendar, char id) {
        if ('y' == id) {
            increaseYear(calendar);
        } else if ('M' == id) {
            increaseMonth(calendar);
        } else if ('d' == id) {
            increaseDay(calendar);
        }
    }

    private void decreaseYear(Calendar calendar) {
        try {
            // Stepping down from 1900 or earlier jumps to 2100; from 1950 it gives 1949.
            if (calendar.get(Calendar.YEAR) <= 1900) {
                calendar.set(Calendar.YEAR, 2100);
            } else {
                calendar.add(Calendar.YEAR, -1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void increaseYear(Calendar calendar) {
        try {
            // Stepping up from 2100 or later jumps back to 1900.
            if (calendar.get(Calendar.YEAR) >= 2100) {
                calendar.set(Calendar.YEAR, 1900);
            } else {
                calendar.add(Calendar.YEAR, +1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void decreaseMonth(Calendar calendar) {
        try {
            // January 2020 minus one month gives December 2019, and March 31, 2020 gives February
            // 29, 2020, because the day is clamped to the new month.
            calendar.add(Calendar.MONTH, -1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void increaseMonth(Calendar calendar) {
        try {
            // Months are not held to the 1900 to 2100 range, so December 2100 plus one month gives
            // January 2101.
            calendar.add(Calendar.MONTH, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void decreaseDay(Calendar calendar) {
        try {
            // March 1 minus one day gives the last day of February.
            calendar.add(Calendar.DATE, -1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void increaseDay(Calendar calendar) {
        try {
            calendar.add(Calendar.DATE, +1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
