package com.facebook;

/**
 * Stand-in for the Facebook SDK's com.facebook.FacebookCallback: how a sign-in attempt ends. With the
 * stand-in sign-in (com.facebook.login.LoginManager) every attempt ends in onCancel.
 */
public interface FacebookCallback<RESULT> {

	void onSuccess(RESULT result);

	void onCancel();

	void onError(FacebookException error);
}
