/*
 * Converts PolylineOptions to and from a Parcel in the SafeParcel layout. writeToParcel emits
 * seven numbered fields. createPolylineOptions walks the field headers up to the object's end,
 * routes each one by its id into a local, and builds the PolylineOptions from those locals; the
 * Parcelable.Creator methods delegate to it. Field ids are the contract between the two
 * directions, so a field written under id n must be read under the same id.
 */
package com.google.android.gms.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelParseException;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.ArrayList;

public class PolylineOptionsCreator implements Parcelable.Creator {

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

	public PolylineOptions createPolylineOptions(Parcel parcel) {
		// Fields absent from the parcel keep these defaults; for example, a parcel with no id 2
		// yields a null points list, and one with no id 6 yields visible false.
		int color = 0;
		float zIndex = 0.0F;
		// validateObjectHeader gives the position where this object's data stops, and the loop
		// below reads headers only up to that position.
		int end = SafeParcelReader.validateObjectHeader(parcel);
		boolean geodesic = false;
		ArrayList points = null;
		boolean visible = false;
		float width = 0.0F;
		int versionCode = 0;

		while (parcel.dataPosition() < end) {
			int header = SafeParcelReader.readHeader(parcel);
			switch (SafeParcelReader.getFieldId(header)) {
			default:
				// Ids this reader does not know are skipped rather than rejected, so data carrying
				// extra fields still parses.
				SafeParcelReader.skipUnknownField(parcel, header);
				break;

			case 1:
				versionCode = SafeParcelReader.readInt(parcel, header);
				break;

			case 2:
				points = SafeParcelReader.createTypedList(parcel, header, LatLng.CREATOR);
				break;

			case 3:
				width = SafeParcelReader.readFloat(parcel, header);
				break;

			case 4:
				color = SafeParcelReader.readInt(parcel, header);
				break;

			case 5:
				zIndex = SafeParcelReader.readFloat(parcel, header);
				break;

			case 6:
				visible = SafeParcelReader.readBoolean(parcel, header);
				break;

			case 7:
				geodesic = SafeParcelReader.readBoolean(parcel, header);
				break;
			}
		}
		// a field ran past the end of the object
		if (parcel.dataPosition() != end)
			throw new SafeParcelParseException((new StringBuilder()).append("Overread allowed size end=")
					.append(end).toString(), parcel);
		else
			return new PolylineOptions(versionCode, points, width, color, zIndex, visible, geodesic);
	}

	public PolylineOptions[] newPolylineOptionsArray(int size) {
		return new PolylineOptions[size];
	}

	@Override
	public Object createFromParcel(Parcel parcel) {
		return createPolylineOptions(parcel);
	}

	@Override
	public Object[] newArray(int size) {
		return newPolylineOptionsArray(size);
	}
}
