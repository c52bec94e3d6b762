package com.baidu.appx.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * Network state, the HTTP client and the thread pool of the SDK's requests.
 */
public class NetworkUtil {

	private static final ExecutorService executor = Executors.newCachedThreadPool();

	public static ExecutorService executor() {
		return executor;
	}

	@SuppressWarnings("deprecation")
	public static HttpClient httpClient() {
		return new DefaultHttpClient();
	}

	private static NetworkInfo activeNetwork() {
		Context context = AppContext.getContext();
		if (context == null) {
			return null;
		}
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		return cm == null ? null : cm.getActiveNetworkInfo();
	}

	public static boolean isNetworkAvailable() {
		NetworkInfo info = activeNetwork();
		return info != null && info.isConnected();
	}

	public static int getNetworkType() {
		NetworkInfo info = activeNetwork();
		return info == null ? -1 : info.getType();
	}

	public static int getNetworkSubtype() {
		NetworkInfo info = activeNetwork();
		return info == null ? -1 : info.getSubtype();
	}
}
