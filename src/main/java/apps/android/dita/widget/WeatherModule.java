/*
 * Builds a forecast request from the saved coordinates, parses up to three days from the XML
 * reply, and renders the first day as a small widget view. The module's state lives in the flags
 * requesting and reloadNeeded, the mWeatherData slots and the cached remoteViews. requestWeather
 * sends through listener and arms expireTask; processResponse cancels it and fills the slots or
 * sets reloadNeeded. getRemoteView picks a layout from that state. Any method that changes the
 * state sets remoteViews to null so the next call rebuilds it. The date, time and preference hooks
 * drop the data and cache and request again.
 */
package apps.android.dita.widget;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.location.Location;
import android.net.Uri;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.RemoteViews;

import com.sahsdffsdgjiuweg.ernge93.R;

import apps.android.dita.widget.weather.XmlDocument;
import apps.android.dita.widget.weather.XmlElement;

import java.io.ByteArrayInputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import com.norrebex.oauth.ApiBase;

public class WeatherModule extends WidgetModule {
    /**
     * Built once when the class loads; getRequestUrl adds the query parameters to a copy of it.
     */
    private static final Uri   apiUri            = Uri.parse(ApiBase.getServerAddress() + "/Weather/V1/forecastByGPS");
    public final int           UPDATE_INTERVAL   = 60 * 60 * 1000;
    /**
     * Slots 0, 1 and 2 hold consecutive days in the order processResponse accepted them. Null
     * means no data. Only slot 0 is displayed, and dateChanged shifts the slots.
     */
    public WeatherDay[]        mWeatherData      = new WeatherDay[3];

    /**
     * While this is set, getRemoteView shows the reload layout, resume() requests again, and
     * processResponse drops every response.
     */
    boolean                    reloadNeeded      = false;
    // Gives up a request that has not been answered in time and shows the reload view
    Runnable                   expireTask        = new Runnable() {
                                                     @Override
                                                     public void run() {
                                                         listener.cancelCallback(expireTask);
                                                         listener.cancelRequest("WIDGET_WEATHER");
                                                         requesting = false;
                                                         reloadNeeded = true;
                                                         // Clearing the data and cache and nulling the view
                                                         // makes the flush below render the reload layout.
                                                         clearWeatherData();
                                                         deleteResponseCache();
                                                         remoteViews = null;
                                                         listener.flushUpdate();
                                                     }
                                                 };
    /**
     * Source of the saved latitude and longitude and of the icon-time setting.
     */
    private WidgetPreferences  locationProvider;

    public WeatherModule(Context context, Class<? extends Service> serviceClass) {
        super(context, serviceClass);
        locationProvider = new WidgetPreferences(this.context);
    }

    @Override
    public void initialize(String baseUrl, int index, int requestCode, int updateMinutes) {
        super.initialize(baseUrl, index, requestCode, updateMinutes);
        // This is null when no usable coordinates are saved. getRemoteView then shows the settings
        // layout, and requestWeather refuses to send.
        requestUrl = getRequestUrl(baseUrl);
    }

    @Override
    public boolean resume() {
        // Only recovers from a failure or timeout. It does nothing while a request is in flight,
        // when no reload is pending, or when ecoMode is 3.
        if (requesting || !reloadNeeded || ecoMode == 3) {
            return false;
        }
        return requestWeather(0);
    }

    @Override
    public RemoteViews getRemoteView() {
        // The built view is reused until a state change sets remoteViews to null.
        if (remoteViews != null) {
            return remoteViews;
        }
        // Read on each rebuild, so a "weather_time" change takes effect after preferenceChanged
        // nulls the view.
        boolean isDayWeatherMode = locationProvider.isIconTimeEnabled();
        // Checked first: without coordinates, no other state matters, and a tap opens settings.
        if (TextUtils.isEmpty(requestUrl)) {
            createRemoteViews(R.layout.widget_module_small_yweather_default);
            remoteViews.setViewVisibility(R.id.ycommonwidget_weather_max_today, View.VISIBLE);
            remoteViews.setViewVisibility(R.id.ycommonwidget_weather_min_today, View.VISIBLE);
            PendingIntent intent = getSettingsPendingIntent(1);
            if (intent != null) {
                remoteViews.setOnClickPendingIntent(R.id.widget_module_layout, intent);
            }
        } else if (requesting) {
            createRemoteViews(R.layout.widget_module_small_yweather_requesting);
        } else if (reloadNeeded) {
            createRemoteViews(R.layout.widget_module_small_yweather_reload);
            remoteViews.setViewVisibility(R.id.ycommonwidget_weather_max_today, View.GONE);
            remoteViews.setViewVisibility(R.id.ycommonwidget_weather_min_today, View.GONE);
            PendingIntent reloadIntent = getReloadPendingIntent();
            if (reloadIntent != null) {
                remoteViews.setOnClickPendingIntent(R.id.widget_module_layout, reloadIntent);
            }
        } else if (mWeatherData[0] != null) {
            createRemoteViews(R.layout.widget_module_small_yweather_default);
            HashMap<String, Integer> weatherIconMap = WeatherIconMap.getIconMap(isDayWeatherMode);
            String weatherCode = mWeatherData[0].weatherCode;
            // Codes missing from the map, null included, show weather_unknown. The containsKey
            // test also keeps a null Integer from being unboxed into the int.
            int iconResource = (!weatherIconMap.containsKey(weatherCode)) ? R.drawable.weather_unknown
                    : weatherIconMap.get(weatherCode);
            remoteViews.setImageViewResource(R.id.widget_module_weather_today, iconResource);
            // Temperatures are the raw attribute strings with the Celsius suffix appended, so "25"
            // shows as 25 followed by that suffix.
            remoteViews
                    .setTextViewText(R.id.ycommonwidget_weather_max_today, mWeatherData[0].maxTemp + context
                            .getString(R.string.ycommonwidget_text_celsius));
            remoteViews
                    .setTextViewText(R.id.ycommonwidget_weather_min_today, mWeatherData[0].minTemp + context
                            .getString(R.string.ycommonwidget_text_celsius));
            // A tap opens the area link from the response in a browser.
            PendingIntent intent = getBrowserPendingIntent(getNavigateUrl(mWeatherData[0]));
            if (intent != null) {
                remoteViews.setOnClickPendingIntent(R.id.widget_module_layout, intent);
            }
        } else {
            // Reached when no request is running, no reload is flagged and slot 0 is empty, for
            // example right after uninitialize.
            createRemoteViews(R.layout.widget_module_small_yweather_reload);
            remoteViews.setViewVisibility(R.id.ycommonwidget_weather_max_today, View.GONE);
            remoteViews.setViewVisibility(R.id.ycommonwidget_weather_min_today, View.GONE);
            PendingIntent reloadIntent = getReloadPendingIntent();
            if (reloadIntent != null) {
                remoteViews.setOnClickPendingIntent(R.id.widget_module_layout, reloadIntent);
            }
        }
        return remoteViews;
    }

    @Override
    public int getModuleType() {
        return 0;
    }

    @Override
    public void startRequest() {
        if (requesting) {
            return;
        }
        // Fetches when the cache has expired or fewer than two days are held. On expiry the old
        // slots and stored response are discarded first.
        if (isCacheExpired() || mWeatherData[0] == null || mWeatherData[1] == null) {
            if (isCacheExpired()) {
                clearWeatherData();
                deleteResponseCache();
            }
            requestWeather(0);
        }
    }

    @Override
    public int getModuleImageResource() {
        return R.drawable.icon_weather;
    }

    @Override
    public void stopRequest() {
        // The flags are reset only for a request in flight, but the pending request is cancelled
        // either way.
        if (requesting) {
            listener.cancelCallback(expireTask);
            requesting = false;
            remoteViews = null;
        }
        listener.cancelRequest("WIDGET_WEATHER");
    }

    @Override
    public void processResponse(int actionType, String groupId, String checkId, byte[] data, int status, int reloadMillis) {
        // Ignores other cache groups and status 4. It also ignores replies that arrive after
        // expireTask has set reloadNeeded.
        if (!hasCacheGroup(checkId) || reloadNeeded || 4 == status) {
            return;
        }
        reloadNeeded = false;
        remoteViews = null;
        // Status 1 empties the slots and flags a reload. Its data is never parsed, because parsing
        // below requires status 2 or 3.
        if (1 == status) {
            clearWeatherData();
            reloadNeeded = true;
        }
        // The reply came, so the timeout must not fire later and wipe this result.
        listener.cancelCallback(expireTask);
        // Status 3 with no cache time left counts as expired. Otherwise status 3 data is parsed
        // only when slot 0 is empty, so existing data is kept.
        if (3 == status && getRemainingCacheTime() == 0) {
            deleteResponseCache();
            clearWeatherData();
            reloadNeeded = true;
        } else if (data != null) {
            if (2 == status
                    || (3 == status && mWeatherData[0] == null)) {
                try {
                    XmlDocument doc = new XmlDocument(new ByteArrayInputStream(data));
                    // Each missing level throws, and the catch below turns that into the reload
                    // state.
                    XmlElement section = doc.selectElement("/days/pref", true);
                    if (section == null) {
                        throw new XmlParseException("section parse fail");
                    }
                    // Old slots are cleared only once the section exists. A later failure still
                    // leaves them empty through the catch.
                    clearWeatherData();
                    XmlElement pref = section.getChild("pref");
                    if (pref == null) {
                        throw new XmlParseException("pref parse fail");
                    }
                    XmlElement area = pref.getChild("area");
                    if (area == null) {
                        throw new XmlParseException("area parse fail");
                    }
                    // One link for the whole area, copied into every accepted day.
                    String areaUrl = area.getAttribute("url");
                    int count = 0;
                    int daysCount = area.getChildCount();
                    // Children missing a weather or temp element are skipped without using up a
                    // slot.
                    for (int daysIndex = 0; daysIndex < daysCount; daysIndex++) {
                        XmlElement days = area.getChildAt(daysIndex);
                        if (days == null) {
                            continue;
                        } else {
                            String date = days.getAttribute("date");
                            XmlElement weatherElement = days.getChild("weather");
                            if (weatherElement == null) {
                                continue;
                            } else {
                                String weatherCode = weatherElement.getAttribute("code");
                                XmlElement temp = days.getChild("temp");
                                if (temp == null) {
                                    continue;
                                } else {
                                    String tempmin = temp.getAttribute("min");
                                    String tempmax = temp.getAttribute("max");
                                    // The first entry must be today's forecast
                                    if ((count == 0 && !isToday(date)) || weatherCode == null || tempmax == null || tempmin == null) {
                                        continue;
                                    } else {
                                        mWeatherData[count] = new WeatherDay();
                                        mWeatherData[count].date = date;
                                        mWeatherData[count].navigateUrl = areaUrl;
                                        mWeatherData[count].weatherCode = weatherCode;
                                        mWeatherData[count].maxTemp = tempmax;
                                        mWeatherData[count].minTemp = tempmin;
                                        // count is compared before it is incremented, so the loop
                                        // stops after filling slot 2: at most three days.
                                        if (count++ == 2) {
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Only a fresh status 2 reply that yields at least two days is cached, which
                    // matches the refetch test in startRequest.
                    if (2 == status && mWeatherData[0] != null && mWeatherData[1] != null) {
                        listener.cacheResponse(groupId, checkId, data);
                    }
                    if (mWeatherData[0] != null) {
                        // Success records the request time. A reply with no usable day for today
                        // falls back to the reload state.
                        markRequestTime();
                    } else {
                        requesting = false;
                        reloadNeeded = true;
                        clearWeatherData();
                        deleteResponseCache();
                    }
                } catch (Exception e) {
                    // Any parse or runtime error ends in the reload state with the slots and
                    // stored response cleared.
                    e.printStackTrace();
                    reloadNeeded = true;
                    deleteResponseCache();
                    clearWeatherData();
                }
            }
        }
        // Every path past the first guard ends here, so requesting is cleared and the widget
        // redrawn once.
        requesting = false;
        listener.flushUpdate();
    }

    private boolean isToday(CharSequence d) {
        // Compares against the device's local date in yyyy-MM-dd form. A null argument yields
        // false.
        return DateFormat.format("yyyy-MM-dd", new Date()).equals(d);
    }

    @Override
    public void deleteResponseCache() {
        listener.deleteCache("WIDGET_WEATHER");
        lastRequestTime = -1;
    }

    @Override
    public boolean hasCacheGroup(String cacheGroup) {
        // Only this module's group, which is also the tag used for sending, cancelling and
        // deleting.
        return "WIDGET_WEATHER".equals(cacheGroup);
    }

    @Override
    protected int getCacheDuration() {
        // ecoMode 1 gets the shorter cache duration passed to sendRequest. Every other mode gets
        // the longer one.
        if (ecoMode == 1) {
            return 4560000;
        }
        return 9960000;
    }

    /**
     * Callers in this class pass only 0. That value also drives the on-screen requesting state and
     * the timeout.
     */
    private boolean requestWeather(int actionType) {
        if (TextUtils.isEmpty(requestUrl))
            return false;
        // A request already in flight counts as success and nothing is sent twice.
        if (actionType == 0 && requesting) {
            return true;
        }
        // A refused send leaves all state untouched and returns false. Several callers then call
        // stopRequest.
        if (!listener.sendRequest(index, requestUrl, null, "WIDGET_WEATHER", getCacheDuration(), actionType,
                4)) {
            return false;
        }
        if (actionType == 0) {
            // Cancelling before posting leaves only one timeout pending. The flush shows the
            // requesting layout straight away.
            listener.cancelCallback(expireTask);
            reloadNeeded = false;
            requesting = true;
            remoteViews = null;
            listener.flushUpdate();
            // If no matching response arrives within 10000 ms, expireTask switches to the reload
            // layout.
            listener.postCallback(expireTask, 10000);
        }
        return true;
    }

    /**
     * Returns null when either coordinate is missing or cannot be parsed, because every exception
     * is swallowed.
     */
    public String getRequestUrl(String baseUrl) {
        String rtn = null;
        try {
            String lat = locationProvider.getLatitude();
            String lon = locationProvider.getLongitude();
            if (lat != null && lon != null) {
                rtn = getRequestUrl(Double.parseDouble(lat), Double.parseDouble(lon), baseUrl);
            }
        } catch (NumberFormatException e) {
        } catch (Exception e) {
        }
        return rtn;
    }

    public static String getRequestUrl(double latitude, double longitude, String baseUrl) {
        // Coordinates as degrees.minutes.seconds with the seconds cut to two digits
        String lat = Location.convert(latitude, Location.FORMAT_SECONDS);
        String lon = Location.convert(longitude, Location.FORMAT_SECONDS);
        String formatedLat = "";
        String formatedLon = "";
        int indexLat = lat.indexOf(".");
        int indexLon = lon.indexOf(".");
        if (indexLat > 0) {
            String str1 = lat.substring(indexLat);
            int lenLat = (str1.length() >= 3) ? 3 : str1.length();
            formatedLat = lat.substring(0, indexLat) + str1.substring(0, lenLat);
        } else {
            formatedLat = lat + ".00";
        }
        formatedLat = formatedLat.replace(":", ".");
        if (indexLon > 0) {
            String str2 = lon.substring(indexLon);
            int lenLng = (str2.length() < 3) ? str2.length() : 3;
            formatedLon = lon.substring(0, indexLon) + str2.substring(0, lenLng);
        } else {
            formatedLon = lon + ".00";
        }
        formatedLon = formatedLon.replace(":", ".");

        Uri.Builder builder = apiUri.buildUpon();
        // The baseUrl argument travels as the appid parameter. Uri.Builder encodes each value.
        builder.appendQueryParameter("appid", baseUrl);
        builder.appendQueryParameter("lat", formatedLat);
        builder.appendQueryParameter("lon", formatedLon);
        return builder.build().toString();
    }

    @Override
    public void uninitialize() {
        // Cancelled first so a pending timeout cannot run on a module that has been torn down.
        listener.cancelCallback(expireTask);
        requesting = false;
        reloadNeeded = false;
        clearWeatherData();
        super.uninitialize();
    }

    protected void clearWeatherData() {
        // clearPending is called only when there was data to discard.
        if (mWeatherData[0] != null) {
            listener.clearPending();
        }
        mWeatherData[0] = null;
        mWeatherData[1] = null;
        mWeatherData[2] = null;
    }

    public static String getNavigateUrl(WeatherDay data) {
        return (data == null) ? null : data.navigateUrl;
    }

    @Override
    public boolean preferenceChanged(String key) {
        // A "weather" change means new coordinates, so the URL is rebuilt and a fresh request
        // sent. If that cannot start, stopRequest resets the flags. A "weather_time" change only
        // forces a redraw. Any other key returns false and keeps the view.
        if ("weather".equals(key)) {
            deleteResponseCache();
            requestUrl = getRequestUrl(baseUrl);
            if (!requestWeather(0)) {
                stopRequest();
            }
        } else if (!"weather_time".equals(key)) {
            return false;
        }
        remoteViews = null;
        return true;
    }

    @Override
    public boolean dateChanged(CharSequence today) {
        // Locks the same array as timeChanged, so these two hooks do not interleave their
        // clear-and-refetch steps.
        synchronized (mWeatherData) {
            // A shift needs all three days. With fewer, the data is always refetched.
            if (mWeatherData[0] != null && mWeatherData[1] != null && mWeatherData[2] != null) {
                // Stored dates are converted from yyyy-MM-dd to unpadded M/d so they can be
                // compared with the caller's today string.
                SimpleDateFormat formatIn = new SimpleDateFormat("yyyy-MM-dd");
                String day1;
                String day2;
                try {
                    Date parsed1 = formatIn.parse(mWeatherData[0].date);
                    Date parsed2 = formatIn.parse(mWeatherData[1].date);
                    SimpleDateFormat formatOut = new SimpleDateFormat("M/d");
                    day1 = formatOut.format(parsed1);
                    day2 = formatOut.format(parsed2);
                } catch (ParseException e) {
                    // An unparsable stored date leaves everything unchanged and reports no redraw.
                    return false;
                }
                // Still the same day: nothing to do.
                if (today.toString().equals(day1)) {
                    return false;
                } else if (today.toString().equals(day2)) {
                    // The next day has begun: shift the forecasts by one day
                    mWeatherData[0] = mWeatherData[1];
                    mWeatherData[1] = mWeatherData[2];
                    mWeatherData[2] = null;
                } else {
                    // Today matches neither held day, so the data is dropped and fetched again.
                    deleteResponseCache();
                    clearWeatherData();
                    if (!requestWeather(0)) {
                        stopRequest();
                    }
                }
            } else {
                deleteResponseCache();
                clearWeatherData();
                if (!requestWeather(0)) {
                    stopRequest();
                }
            }
        }
        // true asks the caller to redraw using the rebuilt view.
        remoteViews = null;
        return true;
    }

    @Override
    public boolean timeChanged() {
        synchronized (mWeatherData) {
            // A clock change refetches unless a request is already running. The result is always
            // false.
            if (!requesting) {
                deleteResponseCache();
                clearWeatherData();
                requestWeather(0);
            }
        }
        return false;
    }

    @Override
    public void checkCacheExpire() {
        // Only marks the reload state. The new fetch happens later through resume() or
        // startRequest().
        if (isCacheExpired()) {
            reloadNeeded = true;
            clearWeatherData();
            deleteResponseCache();
            remoteViews = null;
        }
    }
}
