/*
 * Clears every decoration and reloads the saved original photo when the user confirms the clear
 * dialog. It resets the controller's filter, stamp and overlay state first, then decodes the
 * original image from the app's private data directory, retrying once after a garbage collection
 * if memory runs out. The decoded bitmap goes straight to the photo and morph views in display
 * mode 1. In display mode 0 it is first scaled to fit the screen, and the scale is kept in the
 * controller's canvasScale. The template and filter names then return to their "none" markers.
 */
package apps.android.dita.activity;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Log;
import android.view.View;

import apps.android.common.util.ThrowableUtil;

/**
 * Dialog button handler; view is the view captured at creation and may be null, which decides the
 * mode reset at the end.
 */
class DecoControllerClosure48 implements DialogInterface.OnClickListener {
	final DecoController controller;
	final View view;

	DecoControllerClosure48(DecoController decoController, View view) {
		this.controller = decoController;
		this.view = view;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Filter, stamp and overlay state is cleared before the reload, so the views show the bare
		// photo even if decoding later fails.
		this.controller.filterName = "";
		this.controller.autoApply = false;
		this.controller.stampView.setImageBitmap(null);
		this.controller.stampView.setIsRectEnabled(false);
		this.controller.filterApplied = false;
		this.controller.bitmapShown = false;
		this.controller.filterPending = false;
		this.controller.drawView.setOverlay(null);
		// Builds the path of the app's private data folder, where the original photo is kept under
		// tmpPhoto.
		String dataPath = Environment.getDataDirectory().getPath() + "/data/" + this.controller.getPackageName();
		Bitmap bitmap;
		try {
			bitmap = this.controller.imageHelper.decodeFile2(dataPath + "/tmpPhoto/orgBitmap.png");
		} catch (OutOfMemoryError e) {
			// First out-of-memory: log, request a collection and try the same decode once more.
			Log.e("DecoController", "onClickClear:Listner:onClick:Gc Will Do" + ThrowableUtil.getStackTrace(e));
			System.gc();
			try {
				bitmap = this.controller.imageHelper.decodeFile2(dataPath + "/tmpPhoto/orgBitmap.png");
			} catch (OutOfMemoryError e2) {
				Log.e("DecoController", "onClickUndo:Gc Will Do" + ThrowableUtil.getStackTrace(e2));
				System.gc();
				// A second failure is handed to the controller's out-of-memory handling, and the
				// method returns without touching the photo views.
				this.controller.onOutOfMemory("onClickClear()::GraphicUtil.loadBitmap()");
				return;
			}
		}
		this.controller.photoView.setImageBitmap(bitmap);
		// Modes other than 0 and 1 leave the photo view with the unscaled bitmap and do not update
		// the morph view.
		if (DitaCommonActivity.displayStore.getDisplayMode() == 1) {
			this.controller.morphView.setImageBitmap(bitmap);
		} else if (DitaCommonActivity.displayStore.getDisplayMode() == 0) {
			// Orientation is tested on sourceBitmap but the scale is taken from the decoded
			// bitmap. Portrait example: screenHeight 1280, density 2.0 gives 294 px of reserved
			// height, so (1280 - 294 - 50) / 1872 = 0.5.
			if (this.controller.sourceBitmap.getWidth() < this.controller.sourceBitmap.getHeight()) {
				this.controller.canvasScale = ((float) (this.controller.screenHeight - ((int) ((this.controller.density * 147.0f) + 0.5f)) - 50)) / bitmap.getHeight();
			} else {
				// Landscape example: screenWidth 720, density 2.0 gives a 30 px margin, so 690 /
				// 1380 = 0.5.
				this.controller.canvasScale = ((float) (this.controller.screenWidth - ((int) ((this.controller.density * 15.0f) + 0.5f)))) / bitmap.getWidth();
			}
			// Both views get their own scaled copy at width and height times canvasScale, and the
			// photo view also receives the scale itself for zooming.
			this.controller.photoView.setZoomBitmap(this.controller.imageHelper.scaleBitmapXY(bitmap, Integer.valueOf((int) (((float) bitmap.getWidth()) * this.controller.canvasScale)), Integer.valueOf((int) (((float) bitmap.getHeight()) * this.controller.canvasScale))), this.controller.canvasScale);
			this.controller.morphView.setImageBitmap(this.controller.imageHelper.scaleBitmapXY(bitmap, Integer.valueOf((int) (((float) bitmap.getWidth()) * this.controller.canvasScale)), Integer.valueOf((int) (((float) bitmap.getHeight()) * this.controller.canvasScale))));
		}
		// The collection is requested only when a bitmap was decoded.
		if (bitmap != null) {
			System.gc();
		}
		this.controller.currentTemplateName = "No_template";
		this.controller.lastFilterName = "No_Use";
		// Mode 5 is reset to 0 only when no view was supplied.
		if (this.view == null && this.controller.mode.intValue() == 5) {
			this.controller.mode = Integer.valueOf(0);
		}
	}
}
