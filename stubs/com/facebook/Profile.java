package com.facebook;

/**
 * Stand-in for the Facebook SDK's com.facebook.Profile (the signed-in user's name and id). The
 * stand-in sign-in never signs anybody in, so there is never a current profile.
 */
public final class Profile {

	private String id;
	private String name;

	private Profile() {
	}

	public static Profile getCurrentProfile() {
		return null;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
