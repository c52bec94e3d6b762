/*
 * Keeps one cache for the whole process. getInstance creates the PersistentCache-backed instance
 * on the first call, and later calls return that instance and ignore their context. Every
 * operation forwards to the store and is synchronized on the instance, so calls from different
 * threads run one at a time.
 */
package apps.android.dita.widget;

import android.content.Context;

import apps.android.dita.widget.weather.PersistentCache;

/**
 * Thin wrapper around PersistentCache as a singleton
 */
public class WidgetCache {
	private static WidgetCache instance;

	private PersistentCache store;
	
	private WidgetCache(Context context) {
		// Using the application context stops the long-lived singleton from keeping an Activity in
		// memory.
		store = new PersistentCache(context.getApplicationContext(), true);
	}
	
	public static synchronized WidgetCache getInstance(Context context) {
		if (instance == null) {
			instance = new WidgetCache(context);
		}
		return instance;
	}

	public synchronized boolean contains(String key, String url) {
		return store.contains(key, url);
	}

	public synchronized byte[] getBytes(String key, String url) {
		return store.getBytes(key, url);
	}

	public synchronized boolean putBytes(String key, String url, byte[] bytes) {
		return store.putBytes(key, url, bytes);
	}
	
	public synchronized boolean remove(String key) {
		return store.remove(key);
	}

	public synchronized boolean isStale(String key, String url, int age) {
		return store.isStale(key, url, age);
	}
}
