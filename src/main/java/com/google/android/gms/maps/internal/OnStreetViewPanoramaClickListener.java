/*
 * Binder interface with one callback taking a StreetViewPanoramaOrientation, which the stub may
 * deliver as null.
 */
package com.google.android.gms.maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.StreetViewPanoramaOrientation;

public abstract interface OnStreetViewPanoramaClickListener extends IInterface
{
  public abstract void onStreetViewPanoramaClick(StreetViewPanoramaOrientation orientation)
    throws RemoteException;
}
