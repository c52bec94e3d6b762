/*
 * Animates the stamp scroller left toward scrollTarget, 8 px every 10 ms, by posting the
 * controller's left-scroll task again until it arrives. Each run first scrolls to the current
 * offset, then steps, so the last step can pass the target. For example, from 100 toward 80 it
 * scrolls 100, 92, 84, then 76 and stops.
 */
package apps.android.dita.activity;

import android.view.View;

class DecoControllerClosure63 implements Runnable {
	final DecoController controller;

	DecoControllerClosure63(DecoController controller) {
		this.controller = controller;
	}

	@Override
	public void run() {
		controller.activeScroll2
				.scrollTo((int) controller.currentScrollX, 0);
		if (controller.currentScrollX > controller.scrollTarget) {
			controller.currentScrollX -= 8.0F;
			controller.getScrollHandler().postDelayed(
					controller.stampScrollLeftTask, 10L);
		} else {
			// Once arrived, the left icon shows unless the target is the very start; both branches
			// skip a null icon.
			if (controller.scrollTarget == 0.0F) {
				if (controller.iconImageA != null) {
					controller.iconImageA.setVisibility(View.GONE);
				}
			} else {
				if (controller.iconImageA != null) {
					controller.iconImageA.setVisibility(View.VISIBLE);
				}
			}
		}
	}
}
