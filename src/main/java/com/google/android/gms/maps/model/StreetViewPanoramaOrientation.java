package com.google.android.gms.maps.model;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

/** A direction in a Street View panorama: tilt (a) and bearing (b). */
public final class StreetViewPanoramaOrientation implements SafeParcelable {
	public static final StreetViewPanoramaOrientationCreator CREATOR = new StreetViewPanoramaOrientationCreator();
	private final int versionCode;
	public final float a;
	public final float b;

	StreetViewPanoramaOrientation(int versionCode, float tilt, float bearing) {
		this.versionCode = versionCode;
		this.a = tilt;
		this.b = bearing;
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
		StreetViewPanoramaOrientationCreator.writeToParcel(this, out, flags);
	}
}
