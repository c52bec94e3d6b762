/*
 * Zoom toggle. Checking it puts the photo, canvas and morph views into zoom mode centred on the
 * canvas middle and shows the morph view. Unchecking it leaves zoom mode and hides the morph view.
 * Both paths take the mode from photoView so all three views agree, then redraw and call
 * updateStrokeWidth.
 */
package apps.android.dita.activity;

import android.graphics.RectF;
import android.view.View;
import android.widget.CompoundButton;

class DecoControllerClosure34
    implements android.widget.CompoundButton.OnCheckedChangeListener
{

    @Override
    public void onCheckedChanged(CompoundButton compoundbutton, boolean isChecked)
    {
        if (isChecked)
        {
            int i = controller.canvasView.getWidth() / 2;
            int j = controller.canvasView.getHeight() / 2;
            controller.canvasView.prepareZoom();
            controller.photoView.setZoomMode(true);
            controller.photoView.updateZoomPosition(i, j);
            // The morph rectangle is 0.15 of the canvas size, centred on 0.3 times the canvas
            // centre. For an 800 x 1200 canvas, i = 400 and j = 600 give left 120 - 60 = 60, top
            // 180 - 90 = 90, right 180 and bottom 270.
            RectF rectf = new RectF((float)i * 0.3F - (float)controller.canvasView.getWidth() * 0.5F * 0.3F / 2.0F, (float)j * 0.3F - (float)controller.canvasView.getHeight() * 0.5F * 0.3F / 2.0F, (float)i * 0.3F + (float)controller.canvasView.getWidth() * 0.5F * 0.3F / 2.0F, (float)j * 0.3F + (float)controller.canvasView.getHeight() * 0.5F * 0.3F / 2.0F);
            controller.morphView.setZoomPosition(rectf);
            // The morph and canvas views copy photoView's mode and position rather than a fixed
            // true, so they follow whatever photoView accepted.
            controller.morphView.setNowZooming(controller.photoView.getZoomMode());
            controller.canvasView.setZoomMode(controller.photoView.getZoomMode());
            controller.canvasView.setZoomPosition(controller.photoView.getZoomPosition());
            controller.photoView.invalidate();
            controller.canvasView.invalidate();
            controller.morphView.setVisibility(View.VISIBLE);
            controller.morphView.invalidate();
            controller.updateStrokeWidth();
            return;
        } else
        {
            controller.photoView.setZoomMode(false);
            controller.morphView.setNowZooming(controller.photoView.getZoomMode());
            controller.canvasView.setZoomMode(controller.photoView.getZoomMode());
            controller.morphView.setVisibility(View.GONE);
            controller.photoView.invalidate();
            controller.canvasView.invalidate();
            controller.updateStrokeWidth();
            return;
        }
    }

    final DecoController controller;

    DecoControllerClosure34(DecoController controller)
    {
        this.controller = controller;
    }
}
