package com.facebook;

/**
 * Stand-in for the Facebook SDK's com.facebook.FacebookException (an error of a sign-in attempt).
 */
public class FacebookException extends RuntimeException {
}
