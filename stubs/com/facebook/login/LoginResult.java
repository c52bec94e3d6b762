package com.facebook.login;

/**
 * Stand-in for the Facebook SDK's com.facebook.login.LoginResult (the result of a successful
 * sign-in). The stand-in sign-in never succeeds, so none is ever made.
 */
public final class LoginResult {

	private LoginResult() {
	}
}
