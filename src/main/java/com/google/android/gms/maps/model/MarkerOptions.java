package com.google.android.gms.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelParseException;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

/** A marker to add to a map: where it stands and its title. */
public final class MarkerOptions implements SafeParcelable {
	public static final Parcelable.Creator<MarkerOptions> CREATOR = new Parcelable.Creator<MarkerOptions>() {
		@Override
		public MarkerOptions createFromParcel(Parcel parcel) {
			int end = SafeParcelReader.validateObjectHeader(parcel);
			MarkerOptions options = new MarkerOptions();
			while (parcel.dataPosition() < end) {
				int header = SafeParcelReader.readHeader(parcel);
				switch (SafeParcelReader.getFieldId(header)) {
				case 2:
					options.position = SafeParcelReader.createParcelable(parcel, header, LatLng.CREATOR);
					break;
				case 3:
					options.title = SafeParcelReader.createString(parcel, header);
					break;
				default:
					SafeParcelReader.skipUnknownField(parcel, header);
				}
			}
			if (parcel.dataPosition() != end) {
				throw new SafeParcelParseException("Overread allowed size end=" + end, parcel);
			}
			return options;
		}

		@Override
		public MarkerOptions[] newArray(int size) {
			return new MarkerOptions[size];
		}
	};
	private final int versionCode = 1;
	private LatLng position;
	private String title;

	public MarkerOptions position(LatLng position) {
		this.position = position;
		return this;
	}

	public MarkerOptions title(String title) {
		this.title = title;
		return this;
	}

	public LatLng getPosition() {
		return this.position;
	}

	public String getTitle() {
		return this.title;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		int start = SafeParcelWriter.beginObjectHeader(out);
		SafeParcelWriter.write(out, 1, this.versionCode);
		SafeParcelWriter.write(out, 2, this.position, flags, false);
		SafeParcelWriter.write(out, 3, this.title, false);
		SafeParcelWriter.finishObjectHeader(out, start);
	}
}
