package com.google.android.gms.common;

/** Thrown when the services package that hosts the maps renderer is not there. */
@SuppressWarnings("serial")
public final class ServicesNotAvailableException extends Exception {
	public ServicesNotAvailableException(String message) {
		super(message);
	}
}
