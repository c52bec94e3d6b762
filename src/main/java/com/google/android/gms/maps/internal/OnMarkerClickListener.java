/*
 * Binder interface for a marker click whose boolean result travels back to the caller in the reply
 * parcel.
 */
package com.google.android.gms.maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.internal.IMarkerDelegate;

public interface OnMarkerClickListener extends IInterface {
    boolean onMarkerClick(IMarkerDelegate markerDelegate) throws RemoteException;
}
