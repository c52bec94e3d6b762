package com.facebook;

import android.content.Context;

/**
 * Stand-in for the Facebook Android SDK's entry point (com.facebook.FacebookSdk); Facebook sign-in
 * is an outside service and is not rebuilt. Initialising does nothing.
 */
public final class FacebookSdk {

	private FacebookSdk() {
	}

	public static void sdkInitialize(Context applicationContext) {
	}
}
