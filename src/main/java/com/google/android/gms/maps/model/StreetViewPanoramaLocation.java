package com.google.android.gms.maps.model;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

/** Where a Street View panorama is: its links (a), position (b) and panorama id (c). */
public final class StreetViewPanoramaLocation implements SafeParcelable {
	public static final StreetViewPanoramaLocationCreator CREATOR = new StreetViewPanoramaLocationCreator();
	private final int versionCode;
	public final StreetViewPanoramaLink[] a;
	public final LatLng b;
	public final String c;

	StreetViewPanoramaLocation(int versionCode, StreetViewPanoramaLink[] links, LatLng position, String panoId) {
		this.versionCode = versionCode;
		this.a = links;
		this.b = position;
		this.c = panoId;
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
		StreetViewPanoramaLocationCreator.writeToParcel(this, out, flags);
	}
}
