/*
 * Keeps the controller's savedItems list as an undo stack for canvas edits. It pushes each
 * non-null layout, pops the newest on start, and empties the list on end.
 */
package apps.android.dita.activity;

import apps.android.dita.model.ImageLayout;
import apps.android.drawpicture.library.CanvasListener;

class DecoControllerClosure7 implements CanvasListener {
	final DecoController controller;

	DecoControllerClosure7(DecoController controller) {
		this.controller = controller;
	}

	@Override
	public void onUpdate(ImageLayout undoHistory) {
		if (undoHistory != null) {
			// Null updates are ignored, so only real layouts are stacked.
			controller.savedItems.add(undoHistory);
		}
	}

	@Override
	public void onStart() {
		// An empty list is left alone rather than popped.
		if (controller.savedItems.size() > 0) {
			controller.savedItems.remove(controller.savedItems
					.size() - 1);
		}
	}

	@Override
	public void onEnd() {
		// Ending drops every saved layout, so no undo steps remain.
		controller.savedItems.clear();
	}
}
