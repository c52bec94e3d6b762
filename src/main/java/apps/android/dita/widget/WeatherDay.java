/*
 * Holds one forecast day as raw strings: date, link, weather code and temperatures.
 */
package apps.android.dita.widget;

public class WeatherDay {
    public String date;
    public String navigateUrl;
    public String weatherCode;
    public String maxTemp;
    public String minTemp;

    protected WeatherDay() {
    }
}
