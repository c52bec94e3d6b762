package com.google.android.gms.maps.model.internal;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

/** An image for a marker or overlay: its kind (type), the values that name it (bundle) and the bitmap itself. */
public final class BitmapDescriptor implements SafeParcelable {
	public static final BitmapDescriptorCreator CREATOR = new BitmapDescriptorCreator();
	private final int version;
	private final byte type;
	private final Bundle bundle;
	private final Bitmap bitmap;

	BitmapDescriptor(int version, byte type, Bundle bundle, Bitmap bitmap) {
		this.version = version;
		this.type = type;
		this.bundle = bundle;
		this.bitmap = bitmap;
	}

	int getVersion() {
		return this.version;
	}

	byte getType() {
		return this.type;
	}

	Bundle getBundle() {
		return this.bundle;
	}

	Bitmap getBitmap() {
		return this.bitmap;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		BitmapDescriptorCreator.writeBitmapDescriptor(this, out, flags);
	}
}
