package com.google.android.gms.maps.model;

import android.os.RemoteException;

/** A RemoteException of the map renderer, passed on unchecked. */
@SuppressWarnings("serial")
public final class RuntimeRemoteException extends RuntimeException {
	public RuntimeRemoteException(RemoteException cause) {
		super(cause);
	}
}
