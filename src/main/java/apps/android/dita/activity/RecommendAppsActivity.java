package apps.android.dita.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.RelativeLayout;

import com.flurry.android.FlurryAgent;
import com.sahsdffsdgjiuweg.ernge93.R;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class RecommendAppsActivity extends DitaCommonActivity implements
		OnClickListener {
	/**
	 * Kept as fields because onClick tells rows apart by comparing the clicked view's reference
	 * against each one.
	 */
	private RelativeLayout officialFacebookAd;
	private RelativeLayout officialTwitterAd;
	private RelativeLayout piqupAd;
	private RelativeLayout calenderAd;
	private RelativeLayout gyaoAd;
	private RelativeLayout yahooWeatherAd;
	private RelativeLayout yahooLocoAd;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView; requesting a window feature after the content is set
		// throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.recommend_apps);
		// Has to follow setContentView, or the row lookups return null and attaching the listeners
		// fails.
		applyInstallReferrer();
	}

	public void backPage(View v) {
		finish();
	}

	@Override
	public void onStart() {
		super.onStart();
		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
		FlurryAgent.onPageView();
		FlurryAgent.setReportLocation(false);
		String loginLanguage = Locale.getDefault().getISO3Country();
		Map<String, String> data = new HashMap<String, String>();
		data.put("Langage", loginLanguage);

		// logging event
		FlurryAgent.logEvent("RecommendApps", data);
	}

	@Override
	public void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
	}

	@Override
	public void onDestroy() {
		releaseView(findViewById(R.id.root));
		super.onDestroy();
	}

	/**
	 * Consumes only the ACTION_DOWN of the back key and finishes at once; the key-up and every
	 * other key go to the superclass.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean handled = false;
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
				finish();
				handled = true;
			}
		}
		if (!handled) {
			return super.dispatchKeyEvent(event);
		} else {
			return true;
		}
	}

	/**
	 * Looks up the seven rows and registers this activity as the click listener of each one.
	 */
	private void applyInstallReferrer() {
		officialFacebookAd = (RelativeLayout) findViewById(R.id.official_facebook_ad);
		officialTwitterAd = (RelativeLayout) findViewById(R.id.official_twitter_ad);
		piqupAd = (RelativeLayout) findViewById(R.id.piqup_ad);
		calenderAd = (RelativeLayout) findViewById(R.id.calender_ad);
		gyaoAd = (RelativeLayout) findViewById(R.id.gyao_ad);
		yahooWeatherAd = (RelativeLayout) findViewById(R.id.yahoo_weather_ad);
		yahooLocoAd = (RelativeLayout) findViewById(R.id.yahoo_loco_ad);

		officialFacebookAd.setOnClickListener(this);
		officialTwitterAd.setOnClickListener(this);
		piqupAd.setOnClickListener(this);
		calenderAd.setOnClickListener(this);
		gyaoAd.setOnClickListener(this);
		yahooWeatherAd.setOnClickListener(this);
		yahooLocoAd.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		Intent intent = null;

		// Any view that is none of the seven rows falls through every branch, and nothing is
		// started.
		if (v == officialFacebookAd) {
			// ACTION_VIEW インテントを作成
			String facebook_url = getString(R.string.facebook_page);
			Uri uri = Uri.parse(facebook_url);
			intent = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(intent);
		} else if (v == officialTwitterAd) {
			// ACTION_VIEW インテントを作成
			String twitter_url = getString(R.string.twitter_page);
			Uri uri = Uri.parse(twitter_url);
			intent = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(intent);
		} else if (v == piqupAd) {
			// ACTION_VIEW インテントを作成
			String piqup_url = "market://details?id="
					+ getString(R.string.apps_recommend_piqup_package_name);
			Uri uri = Uri.parse(piqup_url);
			intent = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(intent);
		} else if (v == calenderAd) {
			// ACTION_VIEW インテントを作成
			String calender_url = "market://details?id="
					+ getString(R.string.apps_recommend_calender_package_name);
			Uri uri = Uri.parse(calender_url);
			intent = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(intent);
		} else if (v == gyaoAd) {
			// ACTION_VIEW インテントを作成
			String gyao_url = "market://details?id="
					+ getString(R.string.apps_recommend_gyao_package_name);
			Uri uri = Uri.parse(gyao_url);
			intent = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(intent);
		} else if (v == yahooWeatherAd) {
			// ACTION_VIEW インテントを作成
			String yahoo_weather_url = "market://details?id="
					+ getString(R.string.apps_recommend_yahoo_weather_package_name);
			Uri uri = Uri.parse(yahoo_weather_url);
			intent = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(intent);
		} else if (v == yahooLocoAd) {
			// ACTION_VIEW インテントを作成
			String yahoo_loco_url = "market://details?id="
					+ getString(R.string.apps_recommend_yahoo_loco_package_name);
			// Built the same way as the other market rows; only the package-name resource differs.
			Uri uri = Uri.parse(yahoo_loco_url);
			intent = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(intent);
		}
	}
}
