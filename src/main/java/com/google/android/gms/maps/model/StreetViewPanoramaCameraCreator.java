/*
 * Converts StreetViewPanoramaCamera to and from a Parcel in the SafeParcel layout. writeToParcel
 * emits four fields under ids 1 to 4. createStreetViewPanoramaCamera reads headers up to the
 * object's end, sorts each by its id into version code, zoom, tilt and bearing, and then builds
 * the camera. The Parcelable.Creator methods only delegate to the typed methods.
 */
package com.google.android.gms.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelParseException;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class StreetViewPanoramaCameraCreator implements
		Parcelable.Creator<StreetViewPanoramaCamera> {

	static void writeToParcel(StreetViewPanoramaCamera camera,
			Parcel parcel, int flags) {
		int start = SafeParcelWriter.beginObjectHeader(parcel);
		// The reader stores id 1 as the version code and ids 2 to 4 as zoom, tilt and bearing, so
		// the order of camera.a, b and c here decides which value is restored into which.
		SafeParcelWriter.write(parcel, 1, camera.a());
		SafeParcelWriter.write(parcel, 2, camera.a);
		SafeParcelWriter.write(parcel, 3, camera.b);
		SafeParcelWriter.write(parcel, 4, camera.c);
		SafeParcelWriter.finishObjectHeader(parcel, start);
	}

	public StreetViewPanoramaCamera createStreetViewPanoramaCamera(Parcel parcel) {
		// Absent fields keep the zero defaults below, and unknown ids are skipped rather than
		// rejected.
		int end = SafeParcelReader.validateObjectHeader(parcel);
		int versionCode = 0;
		float bearing = 0.0F;
		float tilt = 0.0F;
		float zoom = 0.0F;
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
				zoom = SafeParcelReader.readFloat(parcel, header);
				break;

			case 3:
				tilt = SafeParcelReader.readFloat(parcel, header);
				break;

			case 4:
				bearing = SafeParcelReader.readFloat(parcel, header);
				break;
			}
		}
		// a field ran past the end of the object
		if (parcel.dataPosition() != end)
			throw new SafeParcelParseException((new StringBuilder()).append("Overread allowed size end=")
					.append(end).toString(), parcel);
		else
			return new StreetViewPanoramaCamera(versionCode, zoom, tilt, bearing);
	}

	public StreetViewPanoramaCamera[] newStreetViewPanoramaCameraArray(int size) {
		return new StreetViewPanoramaCamera[size];
	}

	@Override
	public StreetViewPanoramaCamera createFromParcel(Parcel parcel) {
		return createStreetViewPanoramaCamera(parcel);
	}

	@Override
	public StreetViewPanoramaCamera[] newArray(int size) {
		return newStreetViewPanoramaCameraArray(size);
	}
}
