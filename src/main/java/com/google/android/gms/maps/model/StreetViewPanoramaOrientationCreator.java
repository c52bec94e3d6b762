/*
 * Converts StreetViewPanoramaOrientation to and from a Parcel in the SafeParcel layout, using
 * three fields: an int under id 1 and two floats under ids 2 and 3, which the reader takes as
 * version code, tilt and bearing. createStreetViewPanoramaOrientation reads headers up to the
 * object's end and then builds the orientation. The Parcelable.Creator methods delegate to it.
 */
package com.google.android.gms.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelParseException;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class StreetViewPanoramaOrientationCreator implements
		Parcelable.Creator {

	static void writeToParcel(StreetViewPanoramaOrientation orientation,
			Parcel parcel, int flags) {
		int start = SafeParcelWriter.beginObjectHeader(parcel);
		SafeParcelWriter.write(parcel, 1, orientation.a());
		// Because orientation.a is written under id 2 and orientation.b under id 3, a is restored
		// as tilt and b as bearing; swapping the ids would swap the two values.
		SafeParcelWriter.write(parcel, 2, orientation.a);
		SafeParcelWriter.write(parcel, 3, orientation.b);
		SafeParcelWriter.finishObjectHeader(parcel, start);
	}

	public StreetViewPanoramaOrientation createStreetViewPanoramaOrientation(Parcel parcel) {
		// If the parcel carries only id 1, tilt and bearing stay 0.0 and the object is still
		// built.
		int end = SafeParcelReader.validateObjectHeader(parcel);
		int versionCode = 0;
		float bearing = 0.0F;
		float tilt = 0.0F;
		while (parcel.dataPosition() < end) {
			int header = SafeParcelReader.readHeader(parcel);
			switch (SafeParcelReader.getFieldId(header)) {
			default:
				SafeParcelReader.skipUnknownField(parcel, header);
				break;

			case 1:
				versionCode = SafeParcelReader.readInt(parcel, header);
				break;

			case 2:
				tilt = SafeParcelReader.readFloat(parcel, header);
				break;

			case 3:
				bearing = SafeParcelReader.readFloat(parcel, header);
				break;
			}
		}
		// a field ran past the end of the object
		if (parcel.dataPosition() != end)
			throw new SafeParcelParseException((new StringBuilder()).append("Overread allowed size end=")
					.append(end).toString(), parcel);
		else
			return new StreetViewPanoramaOrientation(versionCode, tilt, bearing);
	}

	public StreetViewPanoramaOrientation[] newStreetViewPanoramaOrientationArray(
			int size) {
		return new StreetViewPanoramaOrientation[size];
	}

	@Override
	public Object createFromParcel(Parcel parcel) {
		return createStreetViewPanoramaOrientation(parcel);
	}

	@Override
	public Object[] newArray(int size) {
		return newStreetViewPanoramaOrientationArray(size);
	}
}
