/*
 * Binder interface with one call taking a LatLng, which its proxy and stub allow to be null.
 */
package com.google.android.gms.maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;

public interface OnMapLongClickListener extends IInterface{
    void onMapLongClick(LatLng latLng) throws RemoteException;
}
