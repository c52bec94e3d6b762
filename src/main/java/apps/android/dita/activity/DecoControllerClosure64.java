/*
 * Animates the stamp scroller right toward scrollTarget, 8 px every 10 ms, until one more step
 * would reach it.
 */
package apps.android.dita.activity;

import android.view.View;

class DecoControllerClosure64 implements Runnable {
	final DecoController controller;

	DecoControllerClosure64(DecoController controller) {
		this.controller = controller;
	}

	@Override
	public void run() {
		controller.activeScroll2
				.scrollTo((int) controller.currentScrollX, 0);
		// Stops before overshooting: at 92 with target 100, 92 + 8 is not below 100, so it stops
		// at 92.
		if (controller.currentScrollX + 8.0F < controller.scrollTarget) {
			controller.currentScrollX += 8.0F;
			controller.getScrollHandler().postDelayed(
					controller.stampScrollRightTask, 10L);
		} else {
			// At the end, the right icon shows while the offset is below the limit. For density 2,
			// content 1000 and screen 720 the limit is 116 + 1000 - 720 = 396.
			float iconOffset = 58.0F
					* controller.getResources().getDisplayMetrics().density;
			// A null filter scroller skips the icon update entirely.
			if (controller.scrollFilter != null) {
				float contentWidth = controller.scrollFilter.getChildAt(0)
						.getWidth();
				float maxScroll = Math.round(iconOffset) + contentWidth - controller.screenWidth;
				if (controller.currentScrollX < maxScroll) {
					if (controller.iconImageB != null) {
						controller.iconImageB.setVisibility(View.VISIBLE);
					}
				} else {
					if (controller.iconImageB != null) {
						controller.iconImageB.setVisibility(View.GONE);
					}
				}
			}
		}
	}
}
