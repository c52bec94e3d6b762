package com.google.android.gms.maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

/** The renderer's side of a MapView: the map it shows. */
public interface IMapViewDelegate extends IInterface {
	MapDelegate getMap() throws RemoteException;

	void getMapAsync(OnMapReadyCallback callback) throws RemoteException;
}
