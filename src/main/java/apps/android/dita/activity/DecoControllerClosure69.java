/*
 * Scrolls right in 8 px steps every 10 ms by re-posting hideRunnable until the offset passes a
 * limit based on the scroller's width.
 */
package apps.android.dita.activity;

class DecoControllerClosure69 implements Runnable {
	final DecoController controller;

	DecoControllerClosure69(DecoController controller) {
		this.controller = controller;
	}

	@Override
	public void run() {
		controller.activeScroll2
				.scrollTo((int) controller.currentScrollX, 0);
		// Screen width is divided by density, so for 720 px at density 2 the visible width is 360.
		float visibleWidth = controller.screenWidth
				/ controller.getResources().getDisplayMetrics().density;
		// The limit is scroller width minus visible width plus 16. With width 720 that gives 376,
		// and it steps while the offset is at most 376.
		if (controller.currentScrollX <= controller.activeScroll2
				.getWidth() - visibleWidth + 16.0F) {
			controller.currentScrollX += 8.0F;
			controller.getScrollHandler().postDelayed(
					controller.hideRunnable, 10L);
		}
	}

}
