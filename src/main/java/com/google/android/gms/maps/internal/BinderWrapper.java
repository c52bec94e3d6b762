package com.google.android.gms.maps.internal;

import android.os.IBinder;
import android.os.IInterface;

/** Turns a binder of the renderer into a {@link IStreetViewPanoramaCameraDelegate}. */
public final class BinderWrapper {
	private BinderWrapper() {
	}

	public static IStreetViewPanoramaCameraDelegate asInterface(final IBinder binder) {
		if (binder == null) {
			return null;
		}
		IInterface local = binder.queryLocalInterface("com.google.android.gms.maps.internal.IStreetViewPanoramaDelegate");
		if (local instanceof IStreetViewPanoramaCameraDelegate) {
			return (IStreetViewPanoramaCameraDelegate) local;
		}
		return new IStreetViewPanoramaCameraDelegate() {
			@Override
			public IBinder asBinder() {
				return binder;
			}
		};
	}
}
