package com.google.android.gms.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelParseException;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

/** A rectangle in latitude and longitude, from its south-west to its north-east corner. */
public final class LatLngBounds implements SafeParcelable {
	public static final Parcelable.Creator<LatLngBounds> CREATOR = new Parcelable.Creator<LatLngBounds>() {
		@Override
		public LatLngBounds createFromParcel(Parcel parcel) {
			int end = SafeParcelReader.validateObjectHeader(parcel);
			int versionCode = 0;
			LatLng southwest = null, northeast = null;
			while (parcel.dataPosition() < end) {
				int header = SafeParcelReader.readHeader(parcel);
				switch (SafeParcelReader.getFieldId(header)) {
				case 1:
					versionCode = SafeParcelReader.readInt(parcel, header);
					break;
				case 2:
					southwest = SafeParcelReader.createParcelable(parcel, header, LatLng.CREATOR);
					break;
				case 3:
					northeast = SafeParcelReader.createParcelable(parcel, header, LatLng.CREATOR);
					break;
				default:
					SafeParcelReader.skipUnknownField(parcel, header);
				}
			}
			if (parcel.dataPosition() != end) {
				throw new SafeParcelParseException("Overread allowed size end=" + end, parcel);
			}
			return new LatLngBounds(versionCode, southwest, northeast);
		}

		@Override
		public LatLngBounds[] newArray(int size) {
			return new LatLngBounds[size];
		}
	};
	private final int versionCode;
	public final LatLng southwest;
	public final LatLng northeast;

	LatLngBounds(int versionCode, LatLng southwest, LatLng northeast) {
		this.versionCode = versionCode;
		this.southwest = southwest;
		this.northeast = northeast;
	}

	public LatLngBounds(LatLng southwest, LatLng northeast) {
		this(1, southwest, northeast);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		int start = SafeParcelWriter.beginObjectHeader(out);
		SafeParcelWriter.write(out, 1, this.versionCode);
		SafeParcelWriter.write(out, 2, this.southwest, flags, false);
		SafeParcelWriter.write(out, 3, this.northeast, flags, false);
		SafeParcelWriter.finishObjectHeader(out, start);
	}
}
