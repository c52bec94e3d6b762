/*
 * Binder interface for location-change callbacks, with one overload that takes an IObjectWrapper
 * and one that takes an Android Location.
 */
package com.google.android.gms.maps.internal;

import android.location.Location;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public abstract interface OnMyLocationChangeListener extends IInterface
{
  public abstract void onMyLocationChanged(IObjectWrapper wrappedLocation)
    throws RemoteException;

  public abstract void onMyLocationChanged(Location location)
    throws RemoteException;
}
