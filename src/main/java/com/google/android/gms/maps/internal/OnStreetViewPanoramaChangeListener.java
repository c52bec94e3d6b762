/*
 * Binder interface with one callback that receives a StreetViewPanoramaLocation, which the stub
 * passes as null when no location was sent.
 */
package com.google.android.gms.maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.StreetViewPanoramaLocation;

public abstract interface OnStreetViewPanoramaChangeListener extends IInterface
{
  public abstract void onStreetViewPanoramaChange(StreetViewPanoramaLocation location)
    throws RemoteException;
}
