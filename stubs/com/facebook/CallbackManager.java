package com.facebook;

import android.content.Intent;

/**
 * Stand-in for the Facebook SDK's com.facebook.CallbackManager. The stand-in sign-in never opens a
 * Facebook screen, so no activity result is ever its own: onActivityResult always answers false.
 */
public interface CallbackManager {

	boolean onActivityResult(int requestCode, int resultCode, Intent data);

	class Factory {

		public static CallbackManager create() {
			return new CallbackManager() {
				@Override
				public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
					return false;
				}
			};
		}
	}
}
