/*
 * Callback reporting a changed stroke size, a secondary size and an isMagical flag.
 */
package apps.android.drawpicture.library;

import java.util.EventListener;

public interface StrokeSizeListener extends EventListener {
	public void onStrokeChanged(float newSize, float subSize, boolean isMagical);
}
