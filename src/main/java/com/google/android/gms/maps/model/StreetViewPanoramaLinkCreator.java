/*
 * Converts StreetViewPanoramaLink to and from a Parcel in the SafeParcel layout, using three
 * fields: an int under id 1, a string under id 2 and a float under id 3.
 * createStreetViewPanoramaLink reads these back as version code, pano id and bearing up to the
 * object's end and builds the link. The Parcelable.Creator methods delegate to it.
 */
package com.google.android.gms.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelParseException;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class StreetViewPanoramaLinkCreator implements
		Parcelable.Creator<StreetViewPanoramaLink> {

	static void writeToParcel(StreetViewPanoramaLink link,
			Parcel parcel, int flags) {
		int start = SafeParcelWriter.beginObjectHeader(parcel);
		SafeParcelWriter.write(parcel, 1, link.a());
		SafeParcelWriter.write(parcel, 2, link.a, false);
		SafeParcelWriter.write(parcel, 3, link.b);
		SafeParcelWriter.finishObjectHeader(parcel, start);
	}

	public StreetViewPanoramaLink createStreetViewPanoramaLink(Parcel parcel) {
		int end = SafeParcelReader.validateObjectHeader(parcel);
		float bearing = 0.0F;
		// A parcel without id 2 leaves panoId null, and one without id 3 leaves bearing at 0; the
		// link is still built with those values.
		String panoId = null;
		int versionCode = 0;
		while (parcel.dataPosition() < end) {
			int header = SafeParcelReader.readHeader(parcel);
			switch (SafeParcelReader.getFieldId(header)) {
			default:
				// Skipping unknown ids lets the loop move past fields that this reader has no slot
				// for.
				SafeParcelReader.skipUnknownField(parcel, header);
				break;

			case 1:
				versionCode = SafeParcelReader.readInt(parcel, header);
				break;

			case 2:
				panoId = SafeParcelReader.createString(parcel, header);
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
			return new StreetViewPanoramaLink(versionCode, panoId, bearing);
	}

	public StreetViewPanoramaLink[] newStreetViewPanoramaLinkArray(int size) {
		return new StreetViewPanoramaLink[size];
	}

	@Override
	public StreetViewPanoramaLink createFromParcel(Parcel parcel) {
		return createStreetViewPanoramaLink(parcel);
	}

	@Override
	public StreetViewPanoramaLink[] newArray(int size) {
		return newStreetViewPanoramaLinkArray(size);
	}
}
