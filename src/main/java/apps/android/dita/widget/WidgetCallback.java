/*
 * Receives refresh start, finish and error events, the loaded title list, and page progress values
 * from the widget.
 */
package apps.android.dita.widget;

import java.util.List;

public interface WidgetCallback {
    public abstract void onRefreshStart();
    public abstract void onRefreshFinish();
    public abstract void onError();
    public abstract void onItemsLoaded(List<String> titles);
    public abstract void onPageProgress(int progress, int i, int j);
}
