package com.google.android.gms.maps.model;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

/** A map tile image: width (a), height (b) and image data (c). */
public final class Tile implements SafeParcelable {
	public static final TileCreator CREATOR = new TileCreator();
	private final int versionCode;
	public final int a;
	public final int b;
	public final byte[] c;

	Tile(int versionCode, int width, int height, byte[] data) {
		this.versionCode = versionCode;
		this.a = width;
		this.b = height;
		this.c = data;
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
		TileCreator.writeToParcel(this, out, flags);
	}
}
