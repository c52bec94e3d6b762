package com.google.android.gms.maps.internal;

import android.os.IBinder;
import android.os.IInterface;

/** Turns a binder of the renderer into a {@link IProjectionDelegate}. */
public final class ProjectionDelegateStub {
	private ProjectionDelegateStub() {
	}

	public static IProjectionDelegate asInterface(final IBinder binder) {
		if (binder == null) {
			return null;
		}
		IInterface local = binder.queryLocalInterface("com.google.android.gms.maps.internal.IProjectionDelegate");
		if (local instanceof IProjectionDelegate) {
			return (IProjectionDelegate) local;
		}
		return new IProjectionDelegate() {
			@Override
			public IBinder asBinder() {
				return binder;
			}
		};
	}
}
