package com.google.android.gms.common.internal.safeparcel;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/** Reads what {@link SafeParcelWriter} wrote; every read leaves the parcel at the end of its field. */
public final class SafeParcelReader {
	private SafeParcelReader() {
	}

	public static int readHeader(Parcel parcel) {
		return parcel.readInt();
	}

	public static int getFieldId(int header) {
		return header & 0xFFFF;
	}

	private static int readSize(Parcel parcel, int header) {
		return (header & 0xFFFF0000) == 0xFFFF0000 ? parcel.readInt() : header >>> 16;
	}

	private static void readFixed(Parcel parcel, int header, int expected) {
		int size = readSize(parcel, header);
		if (size != expected) {
			throw new SafeParcelParseException("Expected size " + expected + " got " + size + " (0x"
					+ Integer.toHexString(size) + ")", parcel);
		}
	}

	/** Reads the object header and returns the position where the object ends. */
	public static int validateObjectHeader(Parcel parcel) {
		int header = readHeader(parcel);
		int size = readSize(parcel, header);
		int start = parcel.dataPosition();
		if (getFieldId(header) != SafeParcelWriter.OBJECT_HEADER) {
			throw new SafeParcelParseException("Expected object header. Got 0x" + Integer.toHexString(header), parcel);
		}
		int end = start + size;
		if (end < start || end > parcel.dataSize()) {
			throw new SafeParcelParseException("Size read is invalid start=" + start + " end=" + end, parcel);
		}
		return end;
	}

	public static void skipUnknownField(Parcel parcel, int header) {
		int size = readSize(parcel, header);
		parcel.setDataPosition(parcel.dataPosition() + size);
	}

	public static int readInt(Parcel parcel, int header) {
		readFixed(parcel, header, 4);
		return parcel.readInt();
	}

	public static byte readByte(Parcel parcel, int header) {
		return (byte) readInt(parcel, header);
	}

	public static boolean readBoolean(Parcel parcel, int header) {
		return readInt(parcel, header) != 0;
	}

	public static float readFloat(Parcel parcel, int header) {
		readFixed(parcel, header, 4);
		return parcel.readFloat();
	}

	public static double readDouble(Parcel parcel, int header) {
		readFixed(parcel, header, 8);
		return parcel.readDouble();
	}

	public static Integer readIntegerObject(Parcel parcel, int header) {
		int size = readSize(parcel, header);
		if (size == 0) {
			return null;
		}
		if (size != 4) {
			throw new SafeParcelParseException("Expected size 4 got " + size, parcel);
		}
		return Integer.valueOf(parcel.readInt());
	}

	/** Reads a field of variable size with the given read, or null for an empty field. */
	private static <T> T readVariable(Parcel parcel, int header, Read<T> read) {
		int size = readSize(parcel, header);
		if (size == 0) {
			return null;
		}
		int start = parcel.dataPosition();
		T value = read.from(parcel);
		parcel.setDataPosition(start + size);
		return value;
	}

	private interface Read<T> {
		T from(Parcel parcel);
	}

	public static String createString(Parcel parcel, int header) {
		return readVariable(parcel, header, Parcel::readString);
	}

	public static byte[] createByteArray(Parcel parcel, int header) {
		return readVariable(parcel, header, Parcel::createByteArray);
	}

	public static Bundle readBundle(Parcel parcel, int header) {
		return readVariable(parcel, header, Parcel::readBundle);
	}

	public static <T extends Parcelable> T createParcelable(Parcel parcel, int header, Parcelable.Creator<T> creator) {
		return readVariable(parcel, header, creator::createFromParcel);
	}

	public static <T> T[] createTypedArray(Parcel parcel, int header, Parcelable.Creator<T> creator) {
		return readVariable(parcel, header, p -> p.createTypedArray(creator));
	}

	public static <T> ArrayList<T> createTypedList(Parcel parcel, int header, Parcelable.Creator<T> creator) {
		return readVariable(parcel, header, p -> p.createTypedArrayList(creator));
	}
}
