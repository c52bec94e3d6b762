package com.google.android.gms.maps.model.internal;

import android.os.IBinder;
import android.os.IInterface;

/** Turns a binder of the renderer into a {@link TileOverlayDelegate}. */
public final class TileOverlayDelegateStub {
	private TileOverlayDelegateStub() {
	}

	public static TileOverlayDelegate asInterface(final IBinder binder) {
		if (binder == null) {
			return null;
		}
		IInterface local = binder.queryLocalInterface("com.google.android.gms.maps.model.internal.ITileOverlayDelegate");
		if (local instanceof TileOverlayDelegate) {
			return (TileOverlayDelegate) local;
		}
		return new TileOverlayDelegate() {
			@Override
			public IBinder asBinder() {
				return binder;
			}
		};
	}
}
