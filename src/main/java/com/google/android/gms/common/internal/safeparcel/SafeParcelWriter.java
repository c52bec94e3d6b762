package com.google.android.gms.common.internal.safeparcel;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Writes a safe parcel: an object header, then each field as a header int (field id in the low 16 bits,
 * size in the high 16 bits, or 0xFFFF there and the size in the next int) followed by its data.
 */
public final class SafeParcelWriter {
	static final int OBJECT_HEADER = 20293;

	private SafeParcelWriter() {
	}

	private static void writeHeader(Parcel parcel, int id, int size) {
		if (size >= 0xFFFF) {
			parcel.writeInt(0xFFFF0000 | id);
			parcel.writeInt(size);
		} else {
			parcel.writeInt(size << 16 | id);
		}
	}

	/** Starts a field whose size is known once written; returns the position its data starts at. */
	private static int beginVariableData(Parcel parcel, int id) {
		parcel.writeInt(0xFFFF0000 | id);
		parcel.writeInt(0);
		return parcel.dataPosition();
	}

	private static void finishVariableData(Parcel parcel, int start) {
		int end = parcel.dataPosition();
		parcel.setDataPosition(start - 4);
		parcel.writeInt(end - start);
		parcel.setDataPosition(end);
	}

	/** Writes nothing for a null value unless allowNull, then an empty field. */
	private static boolean writeNull(Parcel parcel, int id, Object value, boolean allowNull) {
		if (value == null && allowNull) {
			writeHeader(parcel, id, 0);
		}
		return value == null;
	}

	public static int beginObjectHeader(Parcel parcel) {
		return beginVariableData(parcel, OBJECT_HEADER);
	}

	public static void finishObjectHeader(Parcel parcel, int start) {
		finishVariableData(parcel, start);
	}

	public static void writeInt(Parcel parcel, int id, int value) {
		writeHeader(parcel, id, 4);
		parcel.writeInt(value);
	}

	public static void write(Parcel parcel, int id, int value) {
		writeInt(parcel, id, value);
	}

	public static void writeByte(Parcel parcel, int id, byte value) {
		writeInt(parcel, id, value);
	}

	public static void write(Parcel parcel, int id, boolean value) {
		writeInt(parcel, id, value ? 1 : 0);
	}

	public static void write(Parcel parcel, int id, float value) {
		writeHeader(parcel, id, 4);
		parcel.writeFloat(value);
	}

	public static void write(Parcel parcel, int id, double value) {
		writeHeader(parcel, id, 8);
		parcel.writeDouble(value);
	}

	public static void writeIntegerObject(Parcel parcel, int id, Integer value, boolean allowNull) {
		if (!writeNull(parcel, id, value, allowNull)) {
			writeInt(parcel, id, value.intValue());
		}
	}

	public static void writeString(Parcel parcel, int id, String value, boolean allowNull) {
		if (!writeNull(parcel, id, value, allowNull)) {
			int start = beginVariableData(parcel, id);
			parcel.writeString(value);
			finishVariableData(parcel, start);
		}
	}

	public static void write(Parcel parcel, int id, String value, boolean allowNull) {
		writeString(parcel, id, value, allowNull);
	}

	public static void write(Parcel parcel, int id, byte[] value, boolean allowNull) {
		if (!writeNull(parcel, id, value, allowNull)) {
			int start = beginVariableData(parcel, id);
			parcel.writeByteArray(value);
			finishVariableData(parcel, start);
		}
	}

	public static void writeBundle(Parcel parcel, int id, Bundle value, boolean allowNull) {
		if (!writeNull(parcel, id, value, allowNull)) {
			int start = beginVariableData(parcel, id);
			parcel.writeBundle(value);
			finishVariableData(parcel, start);
		}
	}

	public static void writeParcelable(Parcel parcel, int id, Parcelable value, int flags, boolean allowNull) {
		if (!writeNull(parcel, id, value, allowNull)) {
			int start = beginVariableData(parcel, id);
			value.writeToParcel(parcel, flags);
			finishVariableData(parcel, start);
		}
	}

	public static void write(Parcel parcel, int id, Parcelable value, int flags, boolean allowNull) {
		writeParcelable(parcel, id, value, flags, allowNull);
	}

	public static <T extends Parcelable> void write(Parcel parcel, int id, T[] value, int flags, boolean allowNull) {
		if (!writeNull(parcel, id, value, allowNull)) {
			int start = beginVariableData(parcel, id);
			parcel.writeTypedArray(value, flags);
			finishVariableData(parcel, start);
		}
	}

	public static <T extends Parcelable> void writeTypedList(Parcel parcel, int id, List<T> value, boolean allowNull) {
		if (!writeNull(parcel, id, value, allowNull)) {
			int start = beginVariableData(parcel, id);
			parcel.writeTypedList(value);
			finishVariableData(parcel, start);
		}
	}

	public static void writeList(Parcel parcel, int id, List value, boolean allowNull) {
		if (!writeNull(parcel, id, value, allowNull)) {
			int start = beginVariableData(parcel, id);
			parcel.writeList(value);
			finishVariableData(parcel, start);
		}
	}
}
