/*
 * Does the same handoff as the other shot runnable: unscaled in mode 1, and in mode 0 scaled to
 * sourceBitmap's size times canvasScale. The shared shotBitmap is then set to null.
 */
package apps.android.dita.activity;

class DecoControllerClosure61 implements Runnable {
	final DecoController controller;

	DecoControllerClosure61(DecoController controller) {
		this.controller = controller;
	}

	@Override
	public void run() {
		if (DitaCommonActivity.displayStore.getDisplayMode() == 1) {
			controller.drawView
					.setSourceBitmap(controller.shotBitmap);
		} else if (DitaCommonActivity.displayStore.getDisplayMode() == 0) {
			controller.drawView
					.setSourceBitmap(controller.imageHelper
							.scaleBitmapXY(controller.shotBitmap,
									Integer.valueOf((int) (((float) controller.sourceBitmap
											.getWidth()) * controller.canvasScale)),
									Integer.valueOf((int) (((float) controller.sourceBitmap
											.getHeight()) * controller.canvasScale))));
		}
		// The draw view keeps the bitmap it was given; only the controller drops its own
		// reference.
		controller.shotBitmap = null;
	}
}
