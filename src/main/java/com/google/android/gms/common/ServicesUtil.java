package com.google.android.gms.common;

import android.content.Context;
import android.content.pm.PackageManager;

/** Tells whether the services package is installed on the device. */
public final class ServicesUtil {
	static final String SERVICES_PACKAGE = "com.google.android.gms";

	private ServicesUtil() {
	}

	/** 0 when the services package is installed, 1 (service missing) when not. */
	public static int getAvailabilityStatus(Context context) {
		try {
			context.getPackageManager().getPackageInfo(SERVICES_PACKAGE, 0);
			return 0;
		} catch (PackageManager.NameNotFoundException e) {
			return 1;
		}
	}
}
