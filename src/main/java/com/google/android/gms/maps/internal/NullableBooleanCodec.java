package com.google.android.gms.maps.internal;

/** Writes a Boolean that may be unset as a byte: -1 unset, 0 false, 1 true. */
public final class NullableBooleanCodec {
	private NullableBooleanCodec() {
	}

	public static Boolean fromByte(byte value) {
		switch (value) {
		case 0:
			return Boolean.FALSE;
		case 1:
			return Boolean.TRUE;
		default:
			return null;
		}
	}

	public static byte toByte(Boolean value) {
		if (value == null) {
			return -1;
		}
		return (byte) (value.booleanValue() ? 1 : 0);
	}
}
