package com.baidu.appx.util;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/**
 * The device's last known location, when the app may read one.
 */
public class LocationHelper {

	private static Location lastLocation() {
		Context context = AppContext.getContext();
		if (context == null) {
			return null;
		}
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		try {
			for (String provider : manager.getProviders(true)) {
				Location location = manager.getLastKnownLocation(provider);
				if (location != null) {
					return location;
				}
			}
		} catch (SecurityException e) {
			// no location permission
		}
		return null;
	}

	public static boolean hasLocation() {
		return lastLocation() != null;
	}

	public static double getLatitude() {
		Location location = lastLocation();
		return location == null ? 0 : location.getLatitude();
	}

	public static double getLongitude() {
		Location location = lastLocation();
		return location == null ? 0 : location.getLongitude();
	}
}
