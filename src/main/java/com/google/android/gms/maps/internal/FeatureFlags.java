package com.google.android.gms.maps.internal;

/** Whether map options go out in the older field set of MapOptionsWriter; this client writes the full set. */
public final class FeatureFlags {
	private FeatureFlags() {
	}

	public static boolean isEnabled() {
		return false;
	}
}
