/*
 * Listener notified, with no arguments, when a reset happens.
 */
package apps.android.drawpicture.library;

import java.util.EventListener;

public interface ResetListener extends EventListener {
	public void onReset();
}
