package com.google.android.gms.maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;

/** Told where the map was clicked. */
public interface OnMapClickListener extends IInterface {
	void onMapClick(LatLng latLng) throws RemoteException;
}
