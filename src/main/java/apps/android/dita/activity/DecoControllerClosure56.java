/*
 * Updates the font scroller's edge indicators as the user scrolls or flings. Both callbacks read
 * the scroll view's current x offset into the controller's shared currentScrollX. They hide
 * previewImage at the left edge and arrowRight at the right edge.
 */
package apps.android.dita.activity;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class DecoControllerClosure56 extends GestureDetector.SimpleOnGestureListener {
	final DecoController controller;

	DecoControllerClosure56(DecoController controller) {
		this.controller = controller;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2,
			float distanceX, float distanceY) {
		controller.currentScrollX = controller.fontScrollView
				.getScrollX();
		// Right edge is child width minus screen width, for example 1200 - 720 = 480.
		float x = controller.fontScrollView.getChildAt(0).getWidth()
				- controller.screenWidth;
		// At offset 0 the left indicator is hidden, and any other offset shows it.
		if (controller.currentScrollX == 0.0F) {
			controller.previewImage.setVisibility(View.GONE);
		} else {
			controller.previewImage.setVisibility(View.VISIBLE);
		}
		// The comparison is exact, so arrowRight hides only when the offset equals the limit
		// precisely.
		if (controller.currentScrollX != x) {
			controller.arrowRight.setVisibility(View.VISIBLE);
		} else {
			controller.arrowRight.setVisibility(View.GONE);
		}
		// Returning false leaves the gesture unconsumed.
		return false;
	}

	/**
	 * Fling repeats the scroll checks using the offset at the moment the fling starts.
	 */
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		controller.currentScrollX = controller.fontScrollView
				.getScrollX();
		int maxScroll = controller.fontScrollView.getChildAt(0).getWidth()
				- controller.screenWidth;
		if (controller.currentScrollX == 0.0F) {
			controller.previewImage.setVisibility(View.GONE);
		} else {
			controller.previewImage.setVisibility(View.VISIBLE);
		}
		if (controller.currentScrollX != maxScroll) {
			controller.arrowRight.setVisibility(View.VISIBLE);
		} else {
			controller.arrowRight.setVisibility(View.GONE);
		}
		return false;
	}
}
