/*
 * Linear layout that guesses whether the soft keyboard is showing each time it is measured. It
 * compares the display height minus the status bar with the height offered to the view. A change
 * in that guess is sent once to the ToolStateListener, together with the gap in pixels; later
 * measures with the same state send nothing. Cast or null failures while reading the window are
 * logged as an analytics event, and measuring carries on.
 */
package apps.android.drawpicture.library;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import com.flurry.android.FlurryAgent;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Map;

public class DetectableSoftKeyLayout extends LinearLayout {

    private boolean keyboardVisible = false;
    private ToolStateListener listener;

    public DetectableSoftKeyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(ToolStateListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        try {
            int viewHeight = View.MeasureSpec.getSize(heightMeasureSpec);
            Activity activity = (Activity) getContext();
            Rect displayRect = new Rect();
            Window window = activity.getWindow();
            window.getDecorView().getWindowVisibleDisplayFrame(displayRect);
            int statusbarHeight = displayRect.top;
            int height = activity.getWindowManager().getDefaultDisplay().getHeight();
            // space not covered by the view; a large gap means the soft keyboard is shown
            int diff = (height - statusbarHeight - viewHeight);
            // Example: a 1280 pixel display with a 50 pixel status bar and 800 pixels offered
            // leaves a gap of 430, which is above 100, so the keyboard counts as visible.
            boolean isVisible = diff > 100 ? true : false;
            // The stored state only changes while a listener is set, so the first change after
            // setListener is always reported.
            if (this.listener != null && keyboardVisible != isVisible) {
                keyboardVisible = isVisible;
                listener.onStateChanged(keyboardVisible, diff);
            }
        } catch (ClassCastException | NullPointerException e) {
            StringWriter error = new StringWriter();
            PrintWriter pw = new PrintWriter(error);
            e.printStackTrace(pw);
            pw.flush();
            String strError = error.toString();
            Map<String, String> params = new HashMap<String, String>();
            params.put( "ClassName", getClass().getName() );
            params.put( "ExceptionMessage", e.getMessage() );
            params.put("StackTrace", strError);
            FlurryAgent.logEvent("ErrorCheck", params);
        }
        // This runs even after a caught failure, because a measure pass must still set the view's
        // size.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
