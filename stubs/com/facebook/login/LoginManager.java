package com.facebook.login;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

/**
 * Stand-in for the Facebook SDK's com.facebook.login.LoginManager. Facebook sign-in is an outside
 * service and is not rebuilt: a login attempt (a LoginButton click) signs nobody in and ends in the
 * registered callback's onCancel.
 */
public class LoginManager {

	private static final LoginManager instance = new LoginManager();

	private FacebookCallback<LoginResult> callback;

	public static LoginManager getInstance() {
		return instance;
	}

	public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
		this.callback = callback;
	}

	public void logIn() {
		if (callback != null)
			callback.onCancel();
	}
}
