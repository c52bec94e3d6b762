package com.google.android.gms.maps.model;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

/** A Street View camera: zoom (a), tilt (b) and bearing (c). */
public final class StreetViewPanoramaCamera implements SafeParcelable {
	public static final StreetViewPanoramaCameraCreator CREATOR = new StreetViewPanoramaCameraCreator();
	private final int versionCode;
	public final float a;
	public final float b;
	public final float c;

	StreetViewPanoramaCamera(int versionCode, float zoom, float tilt, float bearing) {
		this.versionCode = versionCode;
		this.a = zoom;
		this.b = tilt;
		this.c = bearing;
	}

	int a() {
		return this.versionCode;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		StreetViewPanoramaCameraCreator.writeToParcel(this, out, flags);
	}
}
