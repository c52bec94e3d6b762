/*
 * Listener that receives a selected file path as a String.
 */
package apps.android.drawpicture.library;

import java.util.EventListener;

public interface FilePathListener extends EventListener {
	public void onPathSelected(String path);
}
