package apps.android.dita.activity;

class DecoControllerClosure60 implements Runnable {
	final DecoController controller;

	DecoControllerClosure60(DecoController controller) {
		this.controller = controller;
	}

	@Override
	public void run() {
		if (DitaCommonActivity.displayStore.getDisplayType() == 1) {
			controller.drawView
					.setSourceBitmap(controller.shotBitmap);
		} else if (DitaCommonActivity.displayStore.getDisplayType() == 0) {
			controller.drawView
					.setSourceBitmap(controller.imageHelper
							.resizeBitmap(controller.shotBitmap,
									Integer.valueOf((int) (((float) controller.sourceBitmap
											.getWidth()) * controller.canvasScale)),
									Integer.valueOf((int) (((float) controller.sourceBitmap
											.getHeight()) * controller.canvasScale))));
		}
		controller.shotBitmap = null;
	}
}
