package com.google.android.gms.maps.model;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

import java.util.ArrayList;
import java.util.List;

/** A filled shape on the map: its outline, holes, stroke, fill, z-index, visibility and geodesic flag. */
public final class PolygonOptions implements SafeParcelable {
	private final int versionCode = 1;
	private final List<LatLng> points = new ArrayList<LatLng>();
	private final List<List<LatLng>> holes = new ArrayList<List<LatLng>>();
	private float strokeWidth = 10;
	private int strokeColor = 0xFF000000;
	private int fillColor;
	private float zIndex;
	private boolean visible = true;
	private boolean geodesic;

	int a() {
		return this.versionCode;
	}

	List<List<LatLng>> b() {
		return this.holes;
	}

	List<LatLng> c() {
		return this.points;
	}

	float d() {
		return this.strokeWidth;
	}

	int e() {
		return this.strokeColor;
	}

	int f() {
		return this.fillColor;
	}

	float g() {
		return this.zIndex;
	}

	boolean h() {
		return this.visible;
	}

	boolean i() {
		return this.geodesic;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		PolygonOptionsWriter.writeToParcel(this, out, flags);
	}
}
