package com.google.android.gms.common.internal.safeparcel;

import android.os.Parcel;

/** Thrown when a safe parcel's headers do not match its data. */
@SuppressWarnings("serial")
public class SafeParcelParseException extends RuntimeException {
	public SafeParcelParseException(String message, Parcel parcel) {
		super(message + " Parcel: pos=" + parcel.dataPosition() + " size=" + parcel.dataSize());
	}
}
