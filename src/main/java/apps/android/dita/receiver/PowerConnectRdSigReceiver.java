/*
 * Sends a one-off HTTP GET to the app's server for each broadcast whose action starts with the
 * power-connect prefix. The path holds the intent's "key_id" extra and the part of the action
 * after the prefix. The request runs on a new single-thread executor, so onReceive returns at
 * once. The response and any error are ignored.
 */
package apps.android.dita.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import com.norrebex.oauth.ApiBase;

public class PowerConnectRdSigReceiver extends BroadcastReceiver {

	private final String tag = PowerConnectRdSigReceiver.class.getSimpleName();

	private final String urlFormat = "/smartphone/app/android/decopic/power_connect/%s/%s/RV=1/RU=aHR0cDovL2kueWltZy5qcC9pL3NwYWNlLmdpZg--";

	private final String actionPrefix = "jp.co.weltalin.android.lib.powerconnect.";

	@Override
	public void onReceive(Context context, Intent intent) {
		if (context == null || intent == null) {
			return;
		}

		String action = intent.getAction();

		if (TextUtils.isEmpty(action)) {
			return;
		}

		String key = intent.getStringExtra("key_id");

		if (action.startsWith(actionPrefix)) {

			// For the prefix plus "connected" and key "k1", the path becomes
			// .../power_connect/k1/connected/RV=1/...; a missing key is formatted as "null".
			final String url = String.format(ApiBase.getServerAddress(context) + urlFormat, key, action
					.replace(actionPrefix, ""));

			ExecutorService es = Executors.newSingleThreadExecutor();

			es.execute(new Runnable() {
				@Override
				public void run() {
					pingUrl(url);
				}
			});
		}
	}

	final void pingUrl(String requestUrl) {

		HttpURLConnection httpURLConnection = null;

		try {
			URL url = new URL(requestUrl);

			httpURLConnection = (HttpURLConnection) url.openConnection();
			httpURLConnection.setConnectTimeout(30 * 1000);
			httpURLConnection.setReadTimeout(30 * 1000);
			httpURLConnection.setRequestMethod("GET");
			// Redirects are not followed; the response code is read only so that the request
			// completes.
			httpURLConnection.setInstanceFollowRedirects(false);

			httpURLConnection.connect();
			
			httpURLConnection.getResponseCode();
		} catch (MalformedURLException e) {
			// 失敗は無視する
		} catch (IOException e) {
			// 失敗は無視する
		} finally {
			if (httpURLConnection != null)
				httpURLConnection.disconnect();
		}

	}
}
