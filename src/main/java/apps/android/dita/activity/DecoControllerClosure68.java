/*
 * Scrolls back toward offset 0 in 8 px steps every 10 ms by re-posting showRunnable while the
 * offset is positive.
 */
package apps.android.dita.activity;

class DecoControllerClosure68 implements Runnable {
	final DecoController controller;

	DecoControllerClosure68(DecoController controller) {
		this.controller = controller;
	}

	@Override
	public void run() {
		controller.activeScroll2
				.scrollTo((int) controller.currentScrollX, 0);
		// From 4 the sequence is scroll 4, then step to -4, scroll -4 and stop, so the view can
		// end slightly left of 0.
		if (controller.currentScrollX > 0.0F) {
			controller.currentScrollX -= 8.0F;
			controller.getScrollHandler().postDelayed(
					controller.showRunnable, 10L);
		}
	}
}
