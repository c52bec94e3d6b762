package apps.android.dita.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RemoteViews;
import android.widget.TextView;

import apps.android.dita.activity.NewDecoShopActivity;
import apps.android.dita.activity.SplashActivity;
import apps.android.dita.widget.search.SearchActivity;

import com.norrebex.oauth.server.StandInServer;
import com.sahsdffsdgjiuweg.ernge93.R;

import java.io.InputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Scanner;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * The home-screen widget as the launcher adds it, with its service, settings, search and browser,
 * against the stand-in server at R.string.server_address.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WidgetTest.LauncherAppWidgetManager.class)
public class WidgetTest {

    /** the host's side of a provider-wide update: the system hands it to each widget of the provider */
    @Implements(AppWidgetManager.class)
    public static class LauncherAppWidgetManager extends ShadowAppWidgetManager {
        @Implementation
        protected void updateAppWidget(ComponentName provider, RemoteViews views) {
            updateAppWidget(getAppWidgetIds(provider), views);
        }
    }

    private StandInServer server;
    private Application app;
    private String address;
    private int widgetId;
    private ServiceController<WidgetService> service;

    @Before
    public void startServer() throws Exception {
        app = RuntimeEnvironment.getApplication();
        address = app.getString(R.string.server_address);
        server = StandInServer.start(address);
    }

    @After
    public void stopServer() {
        if (service != null) {
            service.destroy();
        }
        server.stop();
        Locale.setDefault(Locale.US);
    }

    @Test
    public void launcherAddsTheWidgetWithTheTimeTheWeatherAndTheNews() throws Exception {
        new WidgetPreferences(app).saveLocation("Tokyo", "35.6894", "139.6917");
        Calendar before = Calendar.getInstance();
        View widget = addWidget();
        Calendar after = Calendar.getInstance();

        String shown = clock(widget);
        assertTrue(shown, shown.equals(clock(before)) || shown.equals(clock(after)));
        assertEquals("dita_theme1_day_" + new SimpleDateFormat("EEEE", Locale.US).format(after.getTime()).toLowerCase(Locale.US),
                app.getResources().getResourceEntryName(drawable(widget, R.id.widgely_week)));

        Matcher today = todaysForecast(35.6894, 139.6917);
        assertEquals(today.group(3) + "°C", text(widget, R.id.ycommonwidget_weather_max_today));
        assertEquals(today.group(2) + "°C", text(widget, R.id.ycommonwidget_weather_min_today));
        assertEquals((int) WeatherIconMap.getIconMap(new WidgetPreferences(app).isIconTimeEnabled()).get(today.group(1)),
                drawable(widget, R.id.widget_module_weather_today));

        // the feeds' first headline, then the next one, decoded, five seconds later
        assertEquals("Film festival opens with a comedy", text(widget, R.id.widget_module_name));
        System.out.println("widget shows: " + shown + ", " + text(widget, R.id.ycommonwidget_weather_max_today) + " / "
                + text(widget, R.id.ycommonwidget_weather_min_today) + ", " + text(widget, R.id.widget_module_name));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "Band & orchestra tour announced".equals(text(widget(), R.id.widget_module_name));
            }
        });
    }

    @Test
    public void theLaunchersUpdateShowsTheTimeItIsDrawnAt() throws Exception {
        addWidget();
        service.get().calendar.add(Calendar.HOUR_OF_DAY, -1);  // the widget was drawn last an hour ago
        Calendar before = Calendar.getInstance();
        service.startCommand(0, 2);
        shadowOf(service.get().handler.getLooper()).idle();
        String shown = clock(widget());
        assertTrue(shown, shown.equals(clock(before)) || shown.equals(clock(Calendar.getInstance())));
    }

    @Test
    public void widgetTapsOpenWhatTheyShow() throws Exception {
        new WidgetPreferences(app).saveLocation("Tokyo", "35.6894", "139.6917");
        View widget = addWidget();

        click(widget, R.id.widget_setting_feed);
        WidgetBrowserActivity article = Robolectric.buildActivity(WidgetBrowserActivity.class, next(WidgetBrowserActivity.class)).setup().get();
        assertEquals(address + "/fc/?id=ent1", shadowOf((WebView) article.findViewById(R.id.search_browser_webview)).getLastLoadedUrl());
        assertEquals(address + "/fc/?id=ent1", text(article, R.id.search_browser_box_text));

        click(widget, R.id.widget_module_weather);
        assertEquals(address + "/weather?place=Tokyo", next(WidgetBrowserActivity.class).getStringExtra("intent_search_url"));

        widget.findViewById(R.id.widget_module_feed_button).performClick();
        WidgetNewsListActivity news = Robolectric.buildActivity(WidgetNewsListActivity.class, next(WidgetNewsListActivity.class)).setup().get();
        assertEquals(address + "/fc/", shadowOf(news.webView).getLastLoadedUrl());

        widget.findViewById(R.id.widget_setting_button).performClick();
        Activity settings = Robolectric.buildActivity(WidgetSettingsActivity.class, next(WidgetSettingsActivity.class)).setup().get();
        assertEquals("Tokyo", text(settings, R.id.ycommonwidget_textSettingGeo));

        widget.findViewById(R.id.widget_search_box).performClick();
        next(SearchActivity.class);
    }

    @Test
    public void placeSearchedAndSavedInTheSettingsGivesTheWidgetItsWeather() throws Exception {
        View widget = addWidget();
        // no place yet: the weather's tap opens the settings at the place screen, which looks for the position
        click(widget, R.id.widget_module_weather);
        ActivityController<WidgetSettingsActivity> settings = Robolectric.buildActivity(WidgetSettingsActivity.class,
                next(WidgetSettingsActivity.class)).setup();
        assertEquals(app.getString(R.string.ycommonwidget_list_no_setting), text(settings.get(), R.id.ycommonwidget_textSettingGeo));
        final WidgetSettingsGeoActivity places = Robolectric.buildActivity(WidgetSettingsGeoActivity.class,
                next(WidgetSettingsGeoActivity.class)).setup().get();
        ShadowDialog.getLatestDialog().cancel();
        EditText box = (EditText) places.findViewById(R.id.ycommonwidget_EditTextGeo);

        // Enter on an empty box searches nothing
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        assertEquals(null, places.requestKey);

        box.setText("osaka");
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return places.adapter.getCount() > 0;
            }
        });
        assertEquals("[Osaka, Higashiosaka]", places.adapter.getItems().toString());
        ((ListView) places.findViewById(R.id.ycommonwidget_ListViewGeo)).performItemClick(null, 0, 0);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return places.isFinishing();
            }
        });
        settings.pause().resume();
        assertEquals("Osaka", text(settings.get(), R.id.ycommonwidget_textSettingGeo));

        // the widget reads the weather of the new place
        final Matcher today = todaysForecast(34.6864, 135.52);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return (today.group(3) + "°C").equals(text(widget(), R.id.ycommonwidget_weather_max_today));
            }
        });
        click(widget(), R.id.widget_module_weather);
        assertEquals(address + "/weather?place=Osaka", next(WidgetBrowserActivity.class).getStringExtra("intent_search_url"));
    }

    @Test
    public void settingsTakeThePlaceOfThePositionAndOpenTheShopAndTheApp() throws Exception {
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(43.05);
        here.setLongitude(141.33);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        final WidgetSettingsActivity settings = Robolectric.buildActivity(WidgetSettingsActivity.class).setup().get();

        settings.findViewById(R.id.buttonSettingGps).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "Sapporo".equals(text(settings, R.id.ycommonwidget_textSettingGeo));
            }
        });
        assertEquals("Sapporo", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        WidgetPreferences saved = new WidgetPreferences(app);
        assertEquals("43.05 141.33", saved.getLatitude() + " " + saved.getLongitude());

        settings.findViewById(R.id.btnClose).getRootView().findViewWithTag("1001").performClick();
        Intent shop = next(NewDecoShopActivity.class);
        assertEquals("WIDGET", shop.getStringExtra("FLAG"));
        assertEquals("1001", shop.getStringExtra("CONTENTS_ID"));
        settings.findViewById(R.id.btnAppStart).performClick();
        next(SplashActivity.class);
        assertTrue(settings.isFinishing());
    }

    @Test
    public void searchIsKeptInTheHistoryAndOpenedInTheBrowser() throws Exception {
        Locale.setDefault(Locale.JAPAN);
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, new Intent(app, SearchActivity.class)).setup().get();
        EditText box = (EditText) search.findViewById(R.id.edt_search);
        box.setText("sakura");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent page = next(WidgetBrowserActivity.class);
        String url = address + "/search?fr=YOUR_PARTNER_CODE&ei=UTF-8&p=sakura";
        assertEquals(url, page.getStringExtra("intent_search_url"));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return server.clicks.contains("search_create/jp") && server.clicks.contains("search_use/jp");
            }
        });

        // the browser's address box goes back to the search, which offers the word kept
        WidgetBrowserActivity browser = Robolectric.buildActivity(WidgetBrowserActivity.class, page).setup().get();
        assertEquals(url, shadowOf((WebView) browser.findViewById(R.id.search_browser_webview)).getLastLoadedUrl());
        browser.findViewById(R.id.search_browser_header_cover).performClick();
        Intent again = next(SearchActivity.class);
        assertEquals(2, again.getIntExtra("EXTRA_FROM_SEARCH_ID", 0));
        search = Robolectric.buildActivity(SearchActivity.class, again).setup().get();
        final ListView history = (ListView) search.findViewById(R.id.lst_suggest);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return history.getChildCount() > 0;
            }
        });
        assertEquals("sakura", text(history.getChildAt(0), R.id.txt_title));
        history.getChildAt(0).findViewById(R.id.txt_title).performClick();
        assertEquals(url, next(WidgetBrowserActivity.class).getStringExtra("intent_search_url"));

        // elsewhere than Japan the web search opens in the device's browser
        Locale.setDefault(Locale.US);
        search = Robolectric.buildActivity(SearchActivity.class, new Intent(app, SearchActivity.class)).setup().get();
        ((EditText) search.findViewById(R.id.edt_search)).setText("tokyo tower");
        search.findViewById(R.id.btn_search).performClick();
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals(address + "/search?ei=UTF-8&p=tokyo+tower", web.getDataString());
    }

    @Test
    public void newsThatCannotBeReadIsReloadedByATap() throws Exception {
        server.stop();
        startWidget();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                View feed = widget().findViewById(R.id.widget_setting_feed);
                return feed.findViewById(R.id.widget_module_layout) != null && feed.findViewById(R.id.widget_module_name) == null;
            }
        });

        server = StandInServer.start(address);
        click(widget(), R.id.widget_setting_feed);
        Intent reload = shadowOf(app).getNextStartedService();
        assertEquals("com.cfinc.decopic.widget.action_reload_module", reload.getAction());
        service.withIntent(reload).startCommand(0, 2);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "Film festival opens with a comedy".equals(text(widget(), R.id.widget_module_name));
            }
        });
    }

    /** adds the widget as the launcher does, and starts the service the widget asks for */
    private void startWidget() throws Exception {
        Intent update = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setPackage(app.getPackageName());
        List<ResolveInfo> providers = app.getPackageManager().queryBroadcastReceivers(update, PackageManager.GET_META_DATA);
        assertEquals(1, providers.size());
        Class<?> provider = Class.forName(providers.get(0).activityInfo.name);
        widgetId = shadowOf(AppWidgetManager.getInstance(app)).createWidget(provider.asSubclass(android.appwidget.AppWidgetProvider.class),
                R.layout.widget);
        Intent started = shadowOf(app).getNextStartedService();
        service = Robolectric.buildService(WidgetService.class, started).create().startCommand(0, 1);
    }

    /** the widget added, once it shows the news and the weather (or the way to its settings) */
    private View addWidget() throws Exception {
        startWidget();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return text(widget(), R.id.widget_module_name).length() > 0
                        && widget().findViewById(R.id.widget_module_weather).findViewById(R.id.widget_module_layout) != null;
            }
        });
        return widget();
    }

    private View widget() {
        return shadowOf(AppWidgetManager.getInstance(app)).getViewFor(widgetId);
    }

    /** taps the module shown in a container of the widget */
    private static void click(View widget, int container) {
        widget.findViewById(container).findViewById(R.id.widget_module_layout).performClick();
    }

    private Intent next(Class<?> expected) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** today's forecast of the server for the position: code, min, max */
    private static Matcher todaysForecast(double lat, double lon) throws Exception {
        InputStream in = new URL(WeatherModule.getRequestUrl(lat, lon, "YOUR_APP_ID")).openStream();
        String xml = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        in.close();
        Matcher day = Pattern.compile("<weather code=\"([0-9]+)\"/><temp min=\"(-?[0-9]+)\" max=\"(-?[0-9]+)\"").matcher(xml);
        assertTrue(xml, day.find());
        return day;
    }

    /** the date and time the widget's clock shows */
    private String clock(View widget) {
        return image(widget, R.id.widgely_month1) + image(widget, R.id.widgely_month2) + "/" + image(widget, R.id.widgely_day1)
                + image(widget, R.id.widgely_day2) + " " + image(widget, R.id.widgely_hour1) + image(widget, R.id.widgely_hour2) + ":"
                + image(widget, R.id.widgely_minute1) + image(widget, R.id.widgely_minute2);
    }

    private static String clock(Calendar time) {
        return String.format(Locale.US, "%02d/%02d %02d:%02d", time.get(Calendar.MONTH) + 1, time.get(Calendar.DAY_OF_MONTH),
                time.get(Calendar.HOUR_OF_DAY), time.get(Calendar.MINUTE));
    }

    /** the digit an image of the clock shows */
    private String image(View root, int id) {
        String name = app.getResources().getResourceEntryName(drawable(root, id));
        return name.substring(name.length() - 1);
    }

    private static int drawable(View root, int id) {
        return shadowOf(((ImageView) root.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        TextView view = (TextView) root.findViewById(id);
        return view == null ? "" : view.getText().toString();
    }

    /** runs the main looper until done */
    private static void waitFor(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!done.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
