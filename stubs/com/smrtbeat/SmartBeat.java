package com.smrtbeat;

import android.app.Activity;
import android.app.Application;

/**
 * Stand-in for the SmartBeat crash-reporting SDK (com.smrtbeat.SmartBeat), which no registry here
 * serves. It starts no session and reports nothing.
 */
public final class SmartBeat {

	private SmartBeat() {
	}

	public static void initAndStartSession(Application application, String apiKey) {
	}

	public static void notifyOnResume(Activity activity) {
	}

	public static void notifyOnPause(Activity activity) {
	}
}
