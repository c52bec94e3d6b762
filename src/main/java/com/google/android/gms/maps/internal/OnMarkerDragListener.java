/*
 * Binder interface for three marker drag events; proxy and stub carry start, drag and end as
 * transaction codes 1, 2 and 3.
 */
package com.google.android.gms.maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.internal.IMarkerDelegate;

public interface OnMarkerDragListener extends IInterface {

    void onMarkerDragStart(IMarkerDelegate markerDelegate) throws RemoteException;
    void onMarkerDrag(IMarkerDelegate markerDelegate) throws RemoteException;
    void onMarkerDragEnd(IMarkerDelegate markerDelegate) throws RemoteException;
}
