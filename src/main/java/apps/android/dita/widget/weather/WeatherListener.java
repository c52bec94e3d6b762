package apps.android.dita.widget.weather;

public interface WeatherListener {
    /** the place has a forecast: its name and position in decimal degrees */
    void onLocationFound(String name, String latitude, String longitude);

    void onLocationFailed();
}
