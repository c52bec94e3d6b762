/*
 * Callbacks for the start, each update and the end of canvas activity, with every update carrying
 * an ImageLayout layer.
 */
package apps.android.drawpicture.library;

import apps.android.dita.model.ImageLayout;

import java.util.EventListener;

/**
 * canvas listener
 */
public interface CanvasListener extends EventListener {
	public void	onStart();
	public void onUpdate(final ImageLayout	layer);
	public void onEnd();
}
