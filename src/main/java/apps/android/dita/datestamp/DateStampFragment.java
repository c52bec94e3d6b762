/*
 * Builds the date-stamp editing menu. newInstance packs the stamp source name, start time and
 * theme index into the fragment's arguments, and onCreateView unpacks them into a DatePickerView
 * wired to a new StampController. Calendar changes flow to the controller's renderer, which
 * redraws the sample image. The OK button hands the controller's cached bitmap and the source
 * name, kept as the button's tag, to the hosting DecoController and then closes the menu.
 */
package apps.android.dita.datestamp;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sahsdffsdgjiuweg.ernge93.R;

import java.util.Calendar;

import apps.android.dita.activity.DecoController;

public class DateStampFragment extends EditSubMenuFragment {

    /**
     * Created fresh in each onCreateView and set to null after an OK click whose log call returns
     * true.
     */
    StampController controller;

    /**
     * The three keys written here must match the ones onCreateView reads back.
     */
    public static DateStampFragment newInstance(String srcName, long timeInMillis, int themeId) {
        Bundle args = new Bundle();
        args.putString("stamp_number", srcName);
        args.putLong("time_in_millis", timeInMillis);
        args.putInt("date_stamp_index", themeId);

        DateStampFragment fragment = new DateStampFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Density is the display's scale factor against a 160 dpi baseline, for example 2.0 on a 320
     * dpi screen; the renderer uses it to size the stamp.
     */
    protected float getDensity(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.density;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        Bundle args = getArguments();
        String srcName = args.getString("stamp_number");
        long timeInMillis = args.getLong("time_in_millis");
        int themeId = args.getInt("date_stamp_index");

        final FragmentActivity activity = getActivity();

        DatePickerView calendarView = new DatePickerView(activity);
        controller = new StampController();
        // The text binder is attached before the renderer exists, so the controller has to be
        // built first.
        calendarView.setCalendarControllListener(controller.getTextBinder());

        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timeInMillis);
        calendarView.setCalendar(cal);

        View sampleView = calendarView.findViewById(R.id.date_stamp_sample);
        StampRenderer renderer = controller.getRenderer(activity, srcName, (ImageView)sampleView, getDensity(getActivity()));

        // From here on each calendar change goes to the renderer; the calendar set above was
        // applied before this listener existed, so the first picture comes from renderInto below.
        calendarView.setOnCalendarChangedListener(renderer);
        calendarView.setOnOKClickListener(new OnOKClickListener() {
            @Override
            public void onClick(View sender) {
                controller.getBitmapIndex();
                // The cast requires the host activity to implement DecoController. The tag read
                // here is the source name set on the button further down; that happens before the
                // view is returned, so it is in place by the time a click can arrive.
                boolean showad = ((DecoController) getActivity()).logTemplateResult(controller.getCachedBitmap(),sender.getTag().toString());
                // Both branches close the menu; only a true result also clears the controller's
                // cache and drops the controller.
                if(showad) {
                        controller.resetCache(false);
                        controller = null;
                        // Close the menu
                        dismissFrom(getFragmentManager());
                }else{
                        // Close the menu
                        dismissFrom(getFragmentManager());
                }
            }
        });

        // Draws the first sample directly, because no change event fired for the calendar set
        // earlier.
        renderer.renderInto(timeInMillis, srcName, (ImageView)sampleView, themeId);

        
        final View okButton = calendarView.findViewById(R.id.date_stamp_ok);
        okButton.setTag(srcName);
        sampleView.setTag(srcName);

        return calendarView;
    }

    public void closeDialog(){
        dismissFrom(getFragmentManager());
    }

}
