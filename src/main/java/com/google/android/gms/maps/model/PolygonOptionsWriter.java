/*
 * Writes a PolygonOptions into a Parcel as a SafeParcel object with nine fields under ids 1 to 9.
 */
package com.google.android.gms.maps.model;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class PolygonOptionsWriter {

	static void writeToParcel(PolygonOptions options, Parcel parcel,
			int flags) {
		// The position returned here must be handed back to finishObjectHeader once every field
		// has been written, or the object header is left incomplete.
		int start = SafeParcelWriter.beginObjectHeader(parcel);
		SafeParcelWriter.write(parcel, 1, options.a());
		SafeParcelWriter.writeTypedList(parcel, 2, options.c(), false);
		SafeParcelWriter.writeList(parcel, 3, options.b(), false);
		SafeParcelWriter.write(parcel, 4, options.d());
		SafeParcelWriter.write(parcel, 5, options.e());
		SafeParcelWriter.write(parcel, 6, options.f());
		SafeParcelWriter.write(parcel, 7, options.g());
		SafeParcelWriter.write(parcel, 8, options.h());
		SafeParcelWriter.write(parcel, 9, options.i());
		SafeParcelWriter.finishObjectHeader(parcel, start);
	}
}
