/*
 * Keeps the magnifier in step with the stroke position for the photo, draw and morph views. The
 * draw view prepares its zoom first. The photo view then switches zoom on at the point or moves an
 * active zoom. Its resulting mode and position are copied to the other views, and all three are
 * redrawn.
 */
package apps.android.dita.activity;

import android.graphics.RectF;

import apps.android.drawpicture.library.StrokeSizeListener;

class DecoControllerClosure6 implements StrokeSizeListener {
	final DecoController controller;

	DecoControllerClosure6(DecoController controller) {
		this.controller = controller;
	}

	@Override
	public void onStrokeChanged(float posX, float posY, boolean isActiveZoom) {
		controller.drawView.prepareZoom();
		// When zoom is not active yet, toggleZoom starts it at the point; otherwise only the
		// position moves.
		if (!isActiveZoom) {
			controller.photoView.toggleZoom(posX, posY);
		} else {
			controller.photoView.updateZoomPosition(posX, posY);
		}
		// Rectangle centred on the point scaled by 0.3, with half-extent width times 0.075. For
		// posX 200 and width 800, left is 60 - 60 = 0 and right is 120.
		RectF magnifiedRect = new RectF(
				posX * 0.3F
						- controller.drawView.getWidth() * 0.5F * 0.3F / 2.0F,
				posY * 0.3F
						- controller.drawView.getHeight() * 0.5F * 0.3F / 2.0F,
				posX * 0.3F
						+ controller.drawView.getWidth() * 0.5F * 0.3F / 2.0F,
				posY * 0.3F
						+ controller.drawView.getHeight() * 0.5F * 0.3F / 2.0F);
		controller.morphView.setZoomPosition(magnifiedRect);
		// The mode is read back from photoView after the toggle, so every view follows the state
		// the photo view ended up in.
		controller.morphView.setNowZooming(controller.photoView
				.getZoomMode());
		controller.drawView.setZoomMode(controller.photoView
				.getZoomMode());
		controller.drawView.setZoomPosition(controller.photoView
				.getZoomPosition());
		controller.photoView.invalidate();
		controller.drawView.invalidate();
		controller.morphView.invalidate();
	}
}
