/*
 * Shows the widget tutorial screen, which every back action closes. Around its visible lifetime it
 * reports a Flurry session, opened in onStart and closed in onStop. On start it logs a page view
 * and a tutorial event tagged with the default locale's three-letter country code.
 */
package apps.android.dita.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.flurry.android.FlurryAgent;
import com.sahsdffsdgjiuweg.ernge93.R;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class WidgetTutorialActivity extends DitaCommonActivity {
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.widget_tutorial);
  }

  public void backPage(View view) {
    finish();
  }

  protected void onStart() {
    super.onStart();
    FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
    FlurryAgent.onPageView();
    FlurryAgent.setReportLocation(false);
    Map<String, String> params = new HashMap<String, String>();
    params.put("Langage", Locale.getDefault().getISO3Country());
    FlurryAgent.logEvent("WidgetTutorial", params);
  }

  protected void onStop() {
    super.onStop();
    FlurryAgent.onEndSession(this);
  }

  public void onBackPressed() {
    finish();
    super.onBackPressed();
  }

  public boolean dispatchKeyEvent(KeyEvent event) {
    boolean flag;
    // Only the key-down of the back key is consumed here; its key-up and every other key go to the
    // default dispatch.
    if ((event.getAction() == KeyEvent.ACTION_DOWN) && (event.getKeyCode() == KeyEvent.KEYCODE_BACK)) {
      finish();
      flag = true;
    } else {
      flag = super.dispatchKeyEvent(event);
    }
    return flag;
  }
}
