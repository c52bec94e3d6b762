/*
 * Shows the saved location setting and opens the geo settings screen when its button is pressed.
 * onCreate passes the layout to initView, which creates the preferences object, finds the location
 * text view and makes this activity the button's click listener. The text is refreshed in
 * onResume, so a location changed in the geo screen shows on return.
 */
package apps.android.dita.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.sahsdffsdgjiuweg.ernge93.R;

/**
 * Defines an activity that shows the widget preferences.
 */
public class SettingsActivity extends Activity implements View.OnClickListener {
    protected WidgetPreferences settings = null;

	private TextView geoText;
    public AlertDialog dialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		initView(savedInstanceState, R.layout.settings_activity);
	}

    /**
     * Any layout passed here must contain both the geo text and geo button ids.
     */
    protected void initView(Bundle savedInstanceState, int layoutId) {
        super.onCreate(savedInstanceState);
        setContentView(layoutId);

        this.settings = new WidgetPreferences(this.getApplicationContext());
        geoText = (TextView) findViewById(R.id.ycommonwidget_textSettingGeo);

        findViewById(R.id.ycommonwidget_buttonSettingGeo).setOnClickListener(this);
    }

	@Override
	public void onResume() {
		super.onResume();
		refreshGeoText();
	}

    @Override
    protected void onDestroy() {
        // A dialog still showing is dismissed first so its window is not leaked.
        if(this.dialog != null && this.dialog.isShowing()) {
            this.dialog.dismiss();
        }

        super.onDestroy();
    }

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.ycommonwidget_buttonSettingGeo) {
            Intent geoIntent = new Intent(getApplicationContext(), WidgetSettingsGeoActivity.class);
            geoIntent.setAction(Intent.ACTION_VIEW);
            startActivity(geoIntent);
        }
	}

	public void refreshGeoText() {
        String location = this.settings.getLocation();

		if (location != null) {
			geoText.setText(location);
        } else {
			geoText.setText(getString(R.string.ycommonwidget_list_no_setting));
        }
	}
}
