/*
 * Callback reporting a tool state change: whether to hide the canvas and the id of the button
 * involved.
 */
package apps.android.drawpicture.library;

public interface ToolStateListener {
    public void onStateChanged(boolean hideCanvas, int btnId);
}
