package com.google.android.gms.maps.model;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

/** An image laid on the ground of a map. The client sets none of its values; it is written with its version only. */
public final class GroundOverlayOptions implements SafeParcelable {
	private final int versionCode = 1;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		int start = SafeParcelWriter.beginObjectHeader(out);
		SafeParcelWriter.write(out, 1, this.versionCode);
		SafeParcelWriter.finishObjectHeader(out, start);
	}
}
