/*
 * Handles stroke-size slider changes by moving the photo view's zoom point, mirroring its zoom
 * state onto the morph view and the zoom preview, and redrawing them.
 */
package apps.android.dita.activity;

class DecoControllerClosure8 implements apps.android.drawpicture.library.StrokeSizeListener {
    final DecoController controller;

    DecoControllerClosure8(final DecoController controller) {
        this.controller = controller;
    }

    @Override
    public void onStrokeChanged(float x, float y, boolean inProgress) {
        if (Boolean.valueOf(inProgress).booleanValue()) {
            controller.photoView.updateZoomPosition(x, y);
        } else {
            controller.photoView.updateZoomPosition(x, y);
        }
        // Zoom mode and position are read back from photoView after the update, so the other views
        // copy its fresh state.
        controller.morphView.setNowZooming(controller.photoView.getZoomMode());
        controller.zoomPreview.setZoomMode(controller.photoView.getZoomMode());
        controller.zoomPreview.setZoomPosition(controller.photoView.getZoomPosition());
        controller.photoView.invalidate();
        controller.zoomPreview.invalidate();
        // The stroke width is recomputed only when inProgress is false, so intermediate changes
        // just move and redraw the zoom.
        if (!Boolean.valueOf(inProgress).booleanValue()) {
            if (controller.photoView.getZoomMode()) {
                controller.updateStrokeWidth();
            } else {
                controller.updateStrokeWidth();
            }
        }
    }
}
