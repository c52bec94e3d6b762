package com.facebook;

/**
 * Stand-in for the Facebook SDK's com.facebook.ProfileTracker. Nobody is ever signed in by the
 * stand-in sign-in, so the current profile never changes and onCurrentProfileChanged is never called.
 */
public abstract class ProfileTracker {

	protected abstract void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile);

	public void stopTracking() {
	}
}
