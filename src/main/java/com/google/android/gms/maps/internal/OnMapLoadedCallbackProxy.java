package com.google.android.gms.maps.internal;

import android.os.IBinder;
import android.os.RemoteException;

import com.google.android.gms.common.internal.RemoteProxy;

/** Client side of a remote {@link OnMapLoadedCallback}. */
class OnMapLoadedCallbackProxy extends RemoteProxy implements OnMapLoadedCallback {
	OnMapLoadedCallbackProxy(IBinder remote) {
		super(remote, "com.google.android.gms.maps.internal.IOnMapLoadedCallback");
	}

	@Override
	public void onMapLoaded() throws RemoteException {
		call(1, null);
	}
}
