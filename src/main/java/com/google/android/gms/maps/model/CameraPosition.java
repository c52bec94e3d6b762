package com.google.android.gms.maps.model;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;

import com.google.android.gms.StyleableAttrs;
import com.google.android.gms.common.internal.safeparcel.SafeParcelParseException;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

/** Where the camera of a map looks: its target, zoom level, tilt and bearing in degrees. */
public final class CameraPosition implements SafeParcelable {
	public static final Parcelable.Creator<CameraPosition> CREATOR = new Parcelable.Creator<CameraPosition>() {
		@Override
		public CameraPosition createFromParcel(Parcel parcel) {
			int end = SafeParcelReader.validateObjectHeader(parcel);
			int versionCode = 0;
			LatLng target = null;
			float zoom = 0, tilt = 0, bearing = 0;
			while (parcel.dataPosition() < end) {
				int header = SafeParcelReader.readHeader(parcel);
				switch (SafeParcelReader.getFieldId(header)) {
				case 1:
					versionCode = SafeParcelReader.readInt(parcel, header);
					break;
				case 2:
					target = SafeParcelReader.createParcelable(parcel, header, LatLng.CREATOR);
					break;
				case 3:
					zoom = SafeParcelReader.readFloat(parcel, header);
					break;
				case 4:
					tilt = SafeParcelReader.readFloat(parcel, header);
					break;
				case 5:
					bearing = SafeParcelReader.readFloat(parcel, header);
					break;
				default:
					SafeParcelReader.skipUnknownField(parcel, header);
				}
			}
			if (parcel.dataPosition() != end) {
				throw new SafeParcelParseException("Overread allowed size end=" + end, parcel);
			}
			return new CameraPosition(versionCode, target, zoom, tilt, bearing);
		}

		@Override
		public CameraPosition[] newArray(int size) {
			return new CameraPosition[size];
		}
	};
	private final int versionCode;
	public final LatLng target;
	public final float zoom;
	public final float tilt;
	public final float bearing;

	CameraPosition(int versionCode, LatLng target, float zoom, float tilt, float bearing) {
		this.versionCode = versionCode;
		this.target = target;
		this.zoom = zoom;
		this.tilt = tilt;
		this.bearing = bearing;
	}

	public CameraPosition(LatLng target, float zoom, float tilt, float bearing) {
		this(1, target, zoom, tilt, bearing);
	}

	/** The camera given by a MapView's XML attributes (cameraTargetLat/Lng, cameraZoom, cameraTilt, cameraBearing). */
	public static CameraPosition createFromAttributes(Context context, AttributeSet attrs) {
		if (attrs == null) {
			return null;
		}
		TypedArray a = context.getResources().obtainAttributes(attrs, StyleableAttrs.MapAttrs);
		LatLng target = new LatLng(a.getFloat(StyleableAttrs.MapAttrs_cameraTargetLat, 0),
				a.getFloat(StyleableAttrs.MapAttrs_cameraTargetLng, 0));
		CameraPosition position = new CameraPosition(target, a.getFloat(StyleableAttrs.MapAttrs_cameraZoom, 0),
				a.getFloat(StyleableAttrs.MapAttrs_cameraTilt, 0), a.getFloat(StyleableAttrs.MapAttrs_cameraBearing, 0));
		a.recycle();
		return position;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		int start = SafeParcelWriter.beginObjectHeader(out);
		SafeParcelWriter.write(out, 1, this.versionCode);
		SafeParcelWriter.write(out, 2, this.target, flags, false);
		SafeParcelWriter.write(out, 3, this.zoom);
		SafeParcelWriter.write(out, 4, this.tilt);
		SafeParcelWriter.write(out, 5, this.bearing);
		SafeParcelWriter.finishObjectHeader(out, start);
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof CameraPosition)) {
			return false;
		}
		CameraPosition other = (CameraPosition) o;
		return this.target.equals(other.target) && Float.compare(this.zoom, other.zoom) == 0
				&& Float.compare(this.tilt, other.tilt) == 0 && Float.compare(this.bearing, other.bearing) == 0;
	}

	@Override
	public int hashCode() {
		return ((this.target.hashCode() * 31 + Float.hashCode(this.zoom)) * 31 + Float.hashCode(this.tilt)) * 31
				+ Float.hashCode(this.bearing);
	}

	@Override
	public String toString() {
		return "CameraPosition{target=" + this.target + ", zoom=" + this.zoom + ", tilt=" + this.tilt + ", bearing="
				+ this.bearing + "}";
	}
}
