package com.google.android.gms.maps.internal;

import android.location.Location;
import android.os.IBinder;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.common.internal.RemoteProxy;

/** Client side of a remote {@link OnMyLocationChangeListener}. */
class OnMyLocationChangeListenerProxy extends RemoteProxy implements OnMyLocationChangeListener {
	OnMyLocationChangeListenerProxy(IBinder remote) {
		super(remote, "com.google.android.gms.maps.internal.IOnMyLocationChangeListener");
	}

	@Override
	public void onMyLocationChanged(IObjectWrapper wrappedLocation) throws RemoteException {
		call(1, data -> data.writeStrongBinder(binderOf(wrappedLocation)));
	}

	@Override
	public void onMyLocationChanged(Location location) throws RemoteException {
		call(2, data -> writeOptional(data, location));
	}
}
