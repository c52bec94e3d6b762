package com.google.android.gms.maps.internal;

import android.os.IBinder;
import android.os.IInterface;

/** Turns a binder of the map renderer into a {@link MapDelegate}: the local object itself, or a {@link MapDelegateProxy}. */
public final class FilterStartListener {
	private FilterStartListener() {
	}

	public static MapDelegate asInterface(IBinder binder) {
		if (binder == null) {
			return null;
		}
		IInterface local = binder.queryLocalInterface("com.google.android.gms.maps.internal.IGoogleMapDelegate");
		if (local instanceof MapDelegate) {
			return (MapDelegate) local;
		}
		return new MapDelegateProxy(binder);
	}
}
