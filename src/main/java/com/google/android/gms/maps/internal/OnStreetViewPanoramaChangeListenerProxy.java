package com.google.android.gms.maps.internal;

import android.os.IBinder;
import android.os.RemoteException;

import com.google.android.gms.common.internal.RemoteProxy;
import com.google.android.gms.maps.model.StreetViewPanoramaLocation;

/** Client side of a remote {@link OnStreetViewPanoramaChangeListener}. */
class OnStreetViewPanoramaChangeListenerProxy extends RemoteProxy implements OnStreetViewPanoramaChangeListener {
	OnStreetViewPanoramaChangeListenerProxy(IBinder remote) {
		super(remote, "com.google.android.gms.maps.internal.IOnStreetViewPanoramaChangeListener");
	}

	@Override
	public void onStreetViewPanoramaChange(StreetViewPanoramaLocation location) throws RemoteException {
		call(1, data -> writeOptional(data, location));
	}
}
