package com.google.android.gms.maps.model;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

/** A link from one Street View panorama to the next: its panorama id (a) and bearing (b). */
public final class StreetViewPanoramaLink implements SafeParcelable {
	public static final StreetViewPanoramaLinkCreator CREATOR = new StreetViewPanoramaLinkCreator();
	private final int versionCode;
	public final String a;
	public final float b;

	StreetViewPanoramaLink(int versionCode, String panoId, float bearing) {
		this.versionCode = versionCode;
		this.a = panoId;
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
		StreetViewPanoramaLinkCreator.writeToParcel(this, out, flags);
	}
}
