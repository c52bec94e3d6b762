package com.google.android.gms.maps.model;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

import java.util.List;

/** A line through points on the map, with its width, colour, z-index, visibility and geodesic flag. */
public final class PolylineOptions implements SafeParcelable {
	public static final PolylineOptionsCreator CREATOR = new PolylineOptionsCreator();
	private final int versionCode;
	private final List<LatLng> points;
	private final float width;
	private final int color;
	private final float zIndex;
	private final boolean visible;
	private final boolean geodesic;

	PolylineOptions(int versionCode, List<LatLng> points, float width, int color, float zIndex, boolean visible,
			boolean geodesic) {
		this.versionCode = versionCode;
		this.points = points;
		this.width = width;
		this.color = color;
		this.zIndex = zIndex;
		this.visible = visible;
		this.geodesic = geodesic;
	}

	int a() {
		return this.versionCode;
	}

	List<LatLng> b() {
		return this.points;
	}

	float c() {
		return this.width;
	}

	int d() {
		return this.color;
	}

	float e() {
		return this.zIndex;
	}

	boolean f() {
		return this.visible;
	}

	boolean g() {
		return this.geodesic;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		PolylineOptionsCreator.writeToParcel(this, out, flags);
	}
}
