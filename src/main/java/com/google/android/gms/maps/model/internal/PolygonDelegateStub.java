package com.google.android.gms.maps.model.internal;

import android.os.IBinder;
import android.os.IInterface;

/** Turns a binder of the renderer into a {@link PolygonDelegate}. */
public final class PolygonDelegateStub {
	private PolygonDelegateStub() {
	}

	public static PolygonDelegate asInterface(final IBinder binder) {
		if (binder == null) {
			return null;
		}
		IInterface local = binder.queryLocalInterface("com.google.android.gms.maps.model.internal.IPolygonDelegate");
		if (local instanceof PolygonDelegate) {
			return (PolygonDelegate) local;
		}
		return new PolygonDelegate() {
			@Override
			public IBinder asBinder() {
				return binder;
			}
		};
	}
}
