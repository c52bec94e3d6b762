package apps.android.dita.widget.weather;

/**
 * A place found by the place search: its name and position in decimal degrees.
 */
public class GeoResult {
    public String name;
    public String latitude;
    public String longitude;

    /** the text of its row */
    @Override
    public String toString() {
        return name;
    }
}
