package apps.android.dita.widget.weather;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import apps.android.dita.widget.WeatherModule;

import com.norrebex.oauth.ApiBase;
import com.norrebex.oauth.ApiUtils;
import com.sahsdffsdgjiuweg.ernge93.R;

import java.io.ByteArrayInputStream;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Finds the place for the widget's weather: by the device's position or by a place search, and
 * checks that the weather server has a forecast for it before handing it to the WeatherListener.
 * The place search server answers GET {server}/geo/V1/search?appid&amp;query&amp;start (page, from 1)&amp;results,
 * and GET {server}/geo/V1/reverse?appid&amp;lat&amp;lon (the place at a position), both with
 * &lt;places total="n"&gt;&lt;place name="" lat="" lon=""/&gt;...&lt;/places&gt; (decimal degrees).
 */
public class WeatherLocator implements LocationListener {
    private final Activity activity;
    private final String appId;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /** keys of the requests running */
    private final Set<String> pending = new HashSet<String>();
    private WeatherListener resultListener;
    private SearchListener searchListener;
    private ProgressDialog progress;
    private int serial = 0;

    public WeatherLocator(Activity activity, String appId) {
        this.activity = activity;
        this.appId = appId;
    }

    public void setResultListener(WeatherListener listener) {
        resultListener = listener;
    }

    public void setSearchListener(SearchListener listener) {
        searchListener = listener;
    }

    /** the device's position (the last known one, or the next one), the place there, then its forecast check */
    public void locate() {
        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        try {
            Location best = null;
            for (String provider : manager.getProviders(true)) {
                Location last = manager.getLastKnownLocation(provider);
                if (last != null && (best == null || last.getTime() > best.getTime())) {
                    best = last;
                }
            }
            if (best != null) {
                onLocationChanged(best);
                return;
            }
            String provider = manager.getBestProvider(new Criteria(), true);
            if (provider != null) {
                showProgress(R.string.ycommonwidget_msg_requesting_weather);
                manager.requestSingleUpdate(provider, this, Looper.getMainLooper());
                return;
            }
        } catch (SecurityException e) {
            // no location permission
        }
        failed();
    }

    @Override
    public void onLocationChanged(final Location location) {
        final String key = start("locate");
        showProgress(R.string.ycommonwidget_msg_requesting_weather);
        new Thread() {
            public void run() {
                Bundle params = new Bundle();
                params.putString("appid", appId);
                params.putString("lat", String.valueOf(location.getLatitude()));
                params.putString("lon", String.valueOf(location.getLongitude()));
                final XmlElement place = selectElement(get("/geo/V1/reverse", params), "/places/place");
                handler.post(new Runnable() {
                    public void run() {
                        if (!pending.remove(key)) {
                            return;
                        }
                        if (place == null) {
                            failed();
                        } else {
                            requestWeather(appId, place.getAttribute("name"), location.getLatitude(), location.getLongitude(),
                                    R.string.ycommonwidget_msg_requesting_weather);
                        }
                    }
                });
            }
        }.start();
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    /** checks that the weather server has a forecast for the place, then hands the place on */
    public void requestWeather(String appId, final String name, final double latitude, final double longitude, int progressMsgResId) {
        final String key = start("weather");
        showProgress(progressMsgResId);
        final String url = WeatherModule.getRequestUrl(latitude, longitude, appId);
        new Thread() {
            public void run() {
                final XmlElement forecast = selectElement(get(url, null), "/days/pref");
                handler.post(new Runnable() {
                    public void run() {
                        if (!pending.remove(key)) {
                            return;
                        }
                        dismissProgress();
                        if (forecast == null) {
                            failed();
                        } else if (resultListener != null) {
                            resultListener.onLocationFound(name, String.valueOf(latitude), String.valueOf(longitude));
                        }
                    }
                });
            }
        }.start();
    }

    /** a dialog saying that the place was set */
    public void showLocationResult(String name, DialogInterface.OnClickListener onOk) {
        new AlertDialog.Builder(activity).setMessage(name).setPositiveButton(android.R.string.ok, onOk).show();
    }

    /** starts a place search; the results go to the SearchListener. Returns the request's key */
    public String searchAddress(String query, int page, int perPage) {
        final String key = start("search");
        final Bundle params = new Bundle();
        params.putString("appid", appId);
        params.putString("query", query);
        params.putString("start", String.valueOf(page));
        params.putString("results", String.valueOf(perPage));
        new Thread() {
            public void run() {
                XmlDocument answer = get("/geo/V1/search", params);
                final XmlElement places = selectElement(answer, "/places");
                final SearchResults results = places == null ? null : new SearchResults();
                if (results != null) {
                    results.totalCount = Integer.parseInt(places.getAttribute("total"));
                    XmlNodeList list = places.getChildren("place");
                    for (int i = 0; list != null && i < list.size(); i++) {
                        Map<String, String> place = list.getAttributes(i);
                        GeoResult result = new GeoResult();
                        result.name = place.get("name");
                        result.latitude = place.get("lat");
                        result.longitude = place.get("lon");
                        results.add(result);
                    }
                }
                handler.post(new Runnable() {
                    public void run() {
                        if (pending.remove(key) && searchListener != null) {
                            searchListener.onSearchResults(results);
                        }
                    }
                });
            }
        }.start();
        return key;
    }

    public boolean isRequestPending(String key) {
        return pending.contains(key);
    }

    /** drops the request; the SearchListener hears onSearchFailed */
    public void cancelRequest(String key) {
        if (pending.remove(key) && searchListener != null) {
            searchListener.onSearchFailed();
        }
    }

    /** drops every request and the position update, without telling the listeners */
    public void cancel() {
        pending.clear();
        ((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE)).removeUpdates(this);
        dismissProgress();
    }

    private String start(String kind) {
        String key = kind + (++serial);
        pending.add(key);
        return key;
    }

    private void failed() {
        dismissProgress();
        if (!activity.isFinishing()) {
            new AlertDialog.Builder(activity).setMessage(R.string.ycommonwidget_text_geo_download_error)
                    .setPositiveButton(android.R.string.ok, null).show();
        }
        if (resultListener != null) {
            resultListener.onLocationFailed();
        }
    }

    /** a progress dialog; cancelling it drops the position and forecast requests */
    private void showProgress(int messageResId) {
        dismissProgress();
        progress = ProgressDialog.show(activity, null, activity.getString(messageResId), true, true,
                new DialogInterface.OnCancelListener() {
                    public void onCancel(DialogInterface dialog) {
                        ((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE)).removeUpdates(WeatherLocator.this);
                        for (String key : new HashSet<String>(pending)) {
                            if (!key.startsWith("search")) {
                                pending.remove(key);
                            }
                        }
                        if (resultListener != null) {
                            resultListener.onLocationFailed();
                        }
                    }
                });
    }

    private void dismissProgress() {
        if (progress != null && progress.isShowing()) {
            progress.dismiss();
        }
        progress = null;
    }

    /** GET of a path of the server (or of a whole URL) as XML; null when it fails */
    private XmlDocument get(String url, Bundle params) {
        try {
            Map<String, Object> answer = ApiUtils.sendRequest(url.startsWith("/") ? ApiBase.getServerAddress(activity) + url : url,
                    "GET", params, false, null);
            if (!Integer.valueOf(200).equals(answer.get("status"))) {
                return null;
            }
            return new XmlDocument(new ByteArrayInputStream(((String) answer.get("response")).getBytes("UTF-8")));
        } catch (Exception e) {
            return null;
        }
    }

    private static XmlElement selectElement(XmlDocument document, String path) {
        return document == null ? null : document.selectElement(path, true);
    }
}
