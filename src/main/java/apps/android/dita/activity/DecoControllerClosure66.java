/*
 * Animates the frame scroller right in 8 px steps every 10 ms until the next step would reach
 * scrollTarget. It then sets frameArrowRight from the frame scroller's right limit.
 */
package apps.android.dita.activity;

import android.view.View;

class DecoControllerClosure66 implements Runnable {
	final DecoController controller;

	DecoControllerClosure66(DecoController controller) {
		this.controller = controller;
	}

	@Override
	public void run() {
		controller.activeScroll2
				.scrollTo((int) controller.currentScrollX, 0);
		if (controller.currentScrollX + 8.0F < controller.scrollTarget) {
			controller.currentScrollX += 8.0F;
			controller.getScrollHandler().postDelayed(
					controller.frameScrollRightTask, 10L);
		} else {
			// The limit is 58 dp rounded, plus content width, minus screen width. For example
			// density 1.5 gives 87, and 87 + 900 - 720 = 267.
			float iconOffset = 58.0F
					* controller.getResources().getDisplayMetrics().density;
			// Without a frame scroller the arrow keeps its current state.
			if (controller.frameScroll != null) {
				float contentWidth = controller.frameScroll.getChildAt(0)
						.getWidth();
				float maxScroll = Math.round(iconOffset) + contentWidth - controller.screenWidth;
				if (controller.currentScrollX < maxScroll) {
					controller.frameArrowRight.setVisibility(View.VISIBLE);
				} else {
					controller.frameArrowRight.setVisibility(View.GONE);
				}
			}
		}
	}
}
