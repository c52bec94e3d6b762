/*
 * Shows the widget settings screen on top of SettingsActivity. It adds a GPS button that runs a
 * WeatherLocator lookup, plus close and open-app buttons and a shop link, and logs a Flurry
 * session between onStart and onStop. A found location is saved through the inherited settings,
 * and the geo text is refreshed. An intent extra equal to 1 fires the geo button as soon as the
 * screen is built.
 */
package apps.android.dita.widget;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import apps.android.dita.activity.NewDecoShopActivity;
import apps.android.dita.activity.SplashActivity;
import apps.android.dita.widget.weather.WeatherListener;
import apps.android.dita.widget.weather.WeatherLocator;

import com.flurry.android.FlurryAgent;
import com.sahsdffsdgjiuweg.ernge93.R;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class WidgetSettingsActivity extends SettingsActivity implements WeatherListener {

    private WeatherLocator presenter = null;
    protected ProgressDialog progressDialog = null;
    protected boolean resumed = false;
    protected AlertDialog alertDialog = null;
    private int settingsAction = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // initView must run first, since the findViewById calls below need the inflated layout.
        initView(savedInstanceState, R.layout.settings_activity);
        presenter = new WeatherLocator(this, "YOUR_APP_ID");
        presenter.setResultListener(this);

        findViewById(R.id.buttonSettingGps).setOnClickListener(this);
        settingsAction = getIntent().getIntExtra("com.cfinc.decopic.widget.EXTRA_SETTINGS_ACTION", 0);

        // performClick runs whatever click listener the geo button already has.
        if (1 == settingsAction)
            findViewById(R.id.ycommonwidget_buttonSettingGeo).performClick();

        findViewById(R.id.btnClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        findViewById(R.id.btnAppStart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                finish();
                Intent intent = new Intent(getApplicationContext(), SplashActivity.class);
                // CLEAR_TOP removes activities above an existing splash instance instead of
                // stacking a new one.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

    }

    @Override
    protected void onStart() {
        super.onStart();
        // This session is ended in onStop, keeping starts and ends paired.
        FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
        FlurryAgent.onPageView();
        FlurryAgent.setReportLocation(false);            // セッション開始時に緯度経度を付加しない

        Map<String, String> articleParams = new HashMap<String, String>();
        // getISO3Country gives a three-letter country code for the default locale.
        articleParams.put("Langage", Locale.getDefault().getISO3Country());

        FlurryAgent.logEvent("WidgetSetting", articleParams);

    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    protected void onStop() {
        super.onStop();

        FlurryAgent.onEndSession(this);
    }

    @Override
    protected void onDestroy() {
        // A dialog still showing when the activity is destroyed would leak its window, so it is
        // dismissed first; the locator is cancelled before the superclass teardown.
        if (alertDialog != null && alertDialog.isShowing())
            alertDialog.dismiss();
        presenter.cancel();
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        // Only the GPS button is handled here; every other id goes to SettingsActivity.
        switch (view.getId()) {
            case R.id.buttonSettingGps:
                presenter.locate();
                break;
            default:
                super.onClick(view);
                break;
        }
    }


    //デコショップへ飛ぶ
    public void goDecoShop(View view) {
        // The clicked view must carry a tag, since toString is called on it directly.
        String itemNo = view.getTag().toString();

        Map<String, String> articleParams = new HashMap<String, String>();
        articleParams.put("CONTENTS_ID", itemNo);
        FlurryAgent.logEvent("Shop_MoveFromWidgetSetting", articleParams);

        Intent intent = new Intent(getApplicationContext(), NewDecoShopActivity.class);
        intent.putExtra("FLAG", "WIDGET");
        intent.putExtra("CONTENTS_ID", itemNo);
        startActivity(intent);
    }


    @Override
    public void onLocationFound(String code, String name, String type) {
        // The code, name and type are saved first, so refreshGeoText shows the new location.
        settings.saveLocation(code, name, type);
        refreshGeoText();
        presenter.showLocationResult(code, null);
    }

    @Override
    public void onLocationFailed() {
    }
}
