package apps.android.dita.widget.weather;

public interface LastItemListener {
    /** the last row of the list is shown */
    void onLastItemShown();
}
