package com.tapjoy;

import android.content.Context;

/**
 * Stand-in for the Tapjoy offer-wall SDK's connection (com.tapjoy.TapjoyConnect); the SDK is not served
 * here. Connecting gives an instance whose offer wall and full-screen ad show nothing (no Tapjoy view opens).
 */
public class TapjoyConnect {

	private static TapjoyConnect instance;

	/** connects the app's user (its uid) to the offer wall */
	public static void requestTapjoyConnect(Context context, String userId) {
		instance = new TapjoyConnect();
	}

	public static TapjoyConnect getTapjoyConnectInstance() {
		return instance;
	}

	/** the offer wall: shows nothing */
	public void showOffers() {
	}

	/** a full-screen ad: shows nothing */
	public void showFullScreenAd() {
	}
}
