/*
 * Lets the user drag the activity's header by touch. Each move shifts the activity's scrollOffset
 * by the finger's vertical travel, clamped between -headerHeight and 0. The views are laid out
 * again only when the offset changes.
 */
package apps.android.dita.widget;

import android.view.MotionEvent;
import android.view.View;

class ScrollTouchListener implements View.OnTouchListener {
	final WidgetBrowserActivity activity;
	private int lastY;
	ScrollTouchListener(WidgetBrowserActivity parent) {
		activity = parent;
		lastY = 0;
	}
	public boolean onTouch(View v, MotionEvent e) {
		int curY = (int) e.getRawY();
		int action = e.getAction();
		if(action == MotionEvent.ACTION_DOWN) {  
			lastY = curY;
			return false;
		} else if(action == MotionEvent.ACTION_MOVE) {
			int diff = curY - lastY;
			lastY = curY;
			int scrollBy = activity.scrollOffset + diff;
			// For example, with offset -10, a drag of -30 and header height 30, the result is -40,
			// which clamps to -30.
			if(scrollBy > 0) {
				scrollBy = 0;
			} else if(scrollBy < -activity.headerHeight) {
				scrollBy = -activity.headerHeight;
			}
			if(scrollBy != activity.scrollOffset) {
				activity.layoutViews(scrollBy);
				return true;
			}
		}
		return false;
	}
}
