/*
 * Updates the filter scroller's edge icons as the user scrolls or flings. Both callbacks copy the
 * scroll offset into the shared currentScrollX and compute the right limit as 58 dp rounded plus
 * content width minus screen width. iconImageA hides at offset 0, and iconImageB hides only at
 * exactly that limit. Neither callback consumes the gesture.
 */
package apps.android.dita.activity;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class DecoControllerClosure78 extends GestureDetector.SimpleOnGestureListener {
	final DecoController controller;

	DecoControllerClosure78(DecoController controller) {
		this.controller = controller;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2,
			float distanceX, float distanceY) {
		controller.currentScrollX = controller.scrollFilter
				.getScrollX();
		float iconOffset = 58.0F
				* controller.getResources().getDisplayMetrics().density;
		float contentWidth = controller.scrollFilter.getChildAt(0).getWidth();
		// For density 2, content 1000 and screen 720 the limit is 116 + 1000 - 720 = 396.
		float maxScroll = Math.round(iconOffset) + contentWidth - controller.screenWidth;
		if (controller.currentScrollX == 0.0F) {
			controller.iconImageA.setVisibility(View.GONE);
		} else {
			controller.iconImageA.setVisibility(View.VISIBLE);
		}
		// Exact equality, so any offset other than the limit leaves iconImageB visible.
		if (controller.currentScrollX != maxScroll) {
			controller.iconImageB.setVisibility(View.VISIBLE);
		} else {
			controller.iconImageB.setVisibility(View.GONE);
		}
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		// Fling reads the offset once, as the fling begins, not where it ends.
		controller.currentScrollX = controller.scrollFilter
				.getScrollX();
		float iconOffset = 58.0F * controller.getResources().getDisplayMetrics().density;
		// The width and limit are ints here but give the same value as the float math in onScroll.
		int contentWidth = controller.scrollFilter.getChildAt(0).getWidth();
		int maxScroll = Math.round(iconOffset) + contentWidth - controller.screenWidth;
		if (controller.currentScrollX == 0.0F) {
			controller.iconImageA.setVisibility(View.GONE);
		} else {
			controller.iconImageA.setVisibility(View.VISIBLE);
		}
		if (controller.currentScrollX != maxScroll) {
			controller.iconImageB.setVisibility(View.VISIBLE);
		} else {
			controller.iconImageB.setVisibility(View.GONE);
		}
		return false;
	}
}
