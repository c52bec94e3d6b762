package com.google.android.gms.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelParseException;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

/** A point on the earth: latitude within [-90, 90], longitude within [-180, 180). */
public final class LatLng implements SafeParcelable {
	public static final Parcelable.Creator<LatLng> CREATOR = new Parcelable.Creator<LatLng>() {
		@Override
		public LatLng createFromParcel(Parcel parcel) {
			int end = SafeParcelReader.validateObjectHeader(parcel);
			int versionCode = 0;
			double latitude = 0, longitude = 0;
			while (parcel.dataPosition() < end) {
				int header = SafeParcelReader.readHeader(parcel);
				switch (SafeParcelReader.getFieldId(header)) {
				case 1:
					versionCode = SafeParcelReader.readInt(parcel, header);
					break;
				case 2:
					latitude = SafeParcelReader.readDouble(parcel, header);
					break;
				case 3:
					longitude = SafeParcelReader.readDouble(parcel, header);
					break;
				default:
					SafeParcelReader.skipUnknownField(parcel, header);
				}
			}
			if (parcel.dataPosition() != end) {
				throw new SafeParcelParseException("Overread allowed size end=" + end, parcel);
			}
			return new LatLng(versionCode, latitude, longitude);
		}

		@Override
		public LatLng[] newArray(int size) {
			return new LatLng[size];
		}
	};
	private final int versionCode;
	public final double latitude;
	public final double longitude;

	LatLng(int versionCode, double latitude, double longitude) {
		this.versionCode = versionCode;
		this.latitude = Math.max(-90.0, Math.min(90.0, latitude));
		this.longitude = -180.0 <= longitude && longitude < 180.0 ? longitude
				: ((longitude - 180.0) % 360.0 + 360.0) % 360.0 - 180.0;
	}

	public LatLng(double latitude, double longitude) {
		this(1, latitude, longitude);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		int start = SafeParcelWriter.beginObjectHeader(out);
		SafeParcelWriter.write(out, 1, this.versionCode);
		SafeParcelWriter.write(out, 2, this.latitude);
		SafeParcelWriter.write(out, 3, this.longitude);
		SafeParcelWriter.finishObjectHeader(out, start);
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof LatLng && Double.compare(this.latitude, ((LatLng) o).latitude) == 0
				&& Double.compare(this.longitude, ((LatLng) o).longitude) == 0;
	}

	@Override
	public int hashCode() {
		return Double.hashCode(this.latitude) * 31 + Double.hashCode(this.longitude);
	}

	@Override
	public String toString() {
		return "lat/lng: (" + this.latitude + "," + this.longitude + ")";
	}
}
