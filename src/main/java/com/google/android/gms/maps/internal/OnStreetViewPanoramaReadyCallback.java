package com.google.android.gms.maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

public abstract interface OnStreetViewPanoramaReadyCallback extends IInterface
{
  public abstract void onStreetViewPanoramaReady(IStreetViewPanoramaCameraDelegate delegate)
    throws RemoteException;
}
