/*
 * Writes a PolylineOptions into a Parcel as seven SafeParcel fields with ids 1 to 7, the layout
 * PolylineOptionsCreator reads back as version code, points, width, color, z-index, visibility and
 * geodesic flag.
 */
package com.google.android.gms.maps.model;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class PolylineOptionsWriter {

	static void writeToParcel(PolylineOptions options, Parcel parcel,
			int flags) {
		int start = SafeParcelWriter.beginObjectHeader(parcel);
		SafeParcelWriter.write(parcel, 1, options.a());
		SafeParcelWriter.writeTypedList(parcel, 2, options.b(), false);
		SafeParcelWriter.write(parcel, 3, options.c());
		SafeParcelWriter.write(parcel, 4, options.d());
		SafeParcelWriter.write(parcel, 5, options.e());
		SafeParcelWriter.write(parcel, 6, options.f());
		SafeParcelWriter.write(parcel, 7, options.g());
		SafeParcelWriter.finishObjectHeader(parcel, start);
	}
}
