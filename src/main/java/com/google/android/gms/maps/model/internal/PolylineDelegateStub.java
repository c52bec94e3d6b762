package com.google.android.gms.maps.model.internal;

import android.os.IBinder;
import android.os.IInterface;

/** Turns a binder of the renderer into a {@link PolylineDelegate}. */
public final class PolylineDelegateStub {
	private PolylineDelegateStub() {
	}

	public static PolylineDelegate asInterface(final IBinder binder) {
		if (binder == null) {
			return null;
		}
		IInterface local = binder.queryLocalInterface("com.google.android.gms.maps.model.internal.IPolylineDelegate");
		if (local instanceof PolylineDelegate) {
			return (PolylineDelegate) local;
		}
		return new PolylineDelegate() {
			@Override
			public IBinder asBinder() {
				return binder;
			}
		};
	}
}
