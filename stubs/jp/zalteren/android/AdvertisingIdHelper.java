package jp.zalteren.android;

import android.content.Context;

/**
 * Stand-in for the icon-ad SDK's advertising-id helper (jp.zalteren.android.AdvertisingIdHelper),
 * which asks Google Play services for the advertising id. It gives no id (null), so callers fall
 * back to their own UUID.
 */
public class AdvertisingIdHelper {

	private static AdvertisingIdHelper instance;

	public static synchronized AdvertisingIdHelper getInstance(Context context) {
		if (instance == null)
			instance = new AdvertisingIdHelper();
		return instance;
	}

	public String getAdvertisingId() {
		return null;
	}
}
