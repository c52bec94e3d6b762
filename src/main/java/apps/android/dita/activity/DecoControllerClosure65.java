/*
 * Animates the frame scroller left toward scrollTarget, 8 px every 10 ms, re-posting the
 * controller's frame-left task. When it arrives, it hides frameArrowLeft at target 0 and shows it
 * otherwise.
 */
package apps.android.dita.activity;

import android.view.View;

class DecoControllerClosure65 implements Runnable {
	final DecoController controller;

	DecoControllerClosure65(DecoController controller) {
		this.controller = controller;
	}

	@Override
	public void run() {
		controller.activeScroll2
				.scrollTo((int) controller.currentScrollX, 0);
		// The check runs after scrollTo, so the final offset may sit up to 8 px past the target.
		if (controller.currentScrollX > controller.scrollTarget) {
			controller.currentScrollX -= 8.0F;
			controller.getScrollHandler().postDelayed(
					controller.frameScrollLeftTask, 10L);
		} else {
			if (controller.scrollTarget == 0.0F) {
				controller.frameArrowLeft.setVisibility(View.GONE);
			} else {
				controller.frameArrowLeft.setVisibility(View.VISIBLE);
			}
		}
	}
}
