package com.baidu.appx.model;

/**
 * An error of an SDK request: a code (0 = none, negative = the SDK's own) and a message.
 */
public class RequestError {

	public int code;

	public String message;

	public static RequestError create(int code, String message) {
		RequestError error = new RequestError();
		error.code = code;
		error.message = message;
		return error;
	}

	@Override
	public String toString() {
		return "<RequestError: code = " + code + ", message = " + message + ">";
	}
}
