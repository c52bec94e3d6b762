package com.google.android.gms.maps.model.internal;

import android.os.Bundle;
import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

/** A versioned parcel of one kind of map request, its values in a Bundle. */
public final class VersionedBundle implements SafeParcelable {
	public static final OverlayOptionsCreator CREATOR = new OverlayOptionsCreator();
	private final int version;
	private final int kind;
	private final Bundle extras;

	VersionedBundle(int version, int kind, Bundle extras) {
		this.version = version;
		this.kind = kind;
		this.extras = extras;
	}

	int getVersion() {
		return this.version;
	}

	int getKind() {
		return this.kind;
	}

	Bundle getExtras() {
		return this.extras;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		OverlayOptionsCreator.writeOverlayOptions(this, out, flags);
	}
}
