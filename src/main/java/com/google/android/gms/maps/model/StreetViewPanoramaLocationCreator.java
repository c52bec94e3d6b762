/*
 * Converts StreetViewPanoramaLocation to and from a Parcel in the SafeParcel layout. Besides the
 * int under id 1, it nests other parcelables: id 2 holds an array of links and id 3 holds a
 * LatLng, and each is read back through that type's CREATOR. Id 4 holds a string, which is read as
 * the pano id. Parcelable.Creator calls delegate to createStreetViewPanoramaLocation.
 */
package com.google.android.gms.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelParseException;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class StreetViewPanoramaLocationCreator implements
		Parcelable.Creator {

	static void writeToParcel(StreetViewPanoramaLocation location,
			Parcel parcel, int flags) {
		int start = SafeParcelWriter.beginObjectHeader(parcel);
		SafeParcelWriter.write(parcel, 1, location.a());
		// The flags are passed through to the two nested parcelable writes, unlike the string
		// write at id 4, which takes no flags.
		SafeParcelWriter.write(parcel, 2, location.a, flags, false);
		SafeParcelWriter.write(parcel, 3, location.b, flags, false);
		SafeParcelWriter.write(parcel, 4, location.c, false);
		SafeParcelWriter.finishObjectHeader(parcel, start);
	}

	public StreetViewPanoramaLocation createStreetViewPanoramaLocation(Parcel parcel) {
		int end = SafeParcelReader.validateObjectHeader(parcel);
		int versionCode = 0;
		LatLng position = null;
		StreetViewPanoramaLink links[] = null;
		String panoId = null;
		while (parcel.dataPosition() < end) {
			int header = SafeParcelReader.readHeader(parcel);
			// The cases are listed out of id order, but a switch matches by value, so the order of
			// the cases does not change which one runs.
			switch (SafeParcelReader.getFieldId(header)) {
			case 2:
				links = SafeParcelReader
						.createTypedArray(parcel, header, StreetViewPanoramaLink.CREATOR);
				break;

			case 3:
				position = SafeParcelReader
						.createParcelable(parcel, header, LatLng.CREATOR);
				break;

			case 4:
				panoId = SafeParcelReader.createString(parcel, header);
				break;

			case 1:
				versionCode = SafeParcelReader.readInt(parcel, header);
				break;

			default:
				SafeParcelReader.skipUnknownField(parcel, header);
				break;
			}
		}
		// a field ran past the end of the object
		if (parcel.dataPosition() != end) {
			throw new SafeParcelParseException((new StringBuilder()).append("Overread allowed size end=")
					.append(end).toString(), parcel);
		} else {
			// The constructor takes links before position, in the same order as ids 2 and 3.
			return new StreetViewPanoramaLocation(versionCode, links,
					position, panoId);
		}
	}

	public StreetViewPanoramaLocation[] newStreetViewPanoramaLocationArray(
			int size) {
		return new StreetViewPanoramaLocation[size];
	}

	@Override
	public Object createFromParcel(Parcel parcel) {
		return createStreetViewPanoramaLocation(parcel);
	}

	@Override
	public Object[] newArray(int size) {
		return newStreetViewPanoramaLocationArray(size);
	}
}
