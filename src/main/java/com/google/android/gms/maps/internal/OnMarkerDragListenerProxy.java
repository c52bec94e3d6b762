/*
 * Client-side proxy that forwards marker drag events to a remote listener as synchronous binder
 * transactions. Each method writes the interface token and the marker delegate's binder, or null,
 * then sends a code that OnMarkerDragListenerStub switches on: 1 for start, 2 for drag, 3 for end.
 * The codes must stay in step with that switch, since a mismatch would route one event to another
 * handler.
 */
package com.google.android.gms.maps.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.internal.IMarkerDelegate;

/**
 * Instances of this class are client side of the binder
 *
 * @see OnMarkerDragListener
 *
 */
class OnMarkerDragListenerProxy implements OnMarkerDragListener {

    private IBinder binder;

    OnMarkerDragListenerProxy(IBinder binder) {
        this.binder = binder;
    }

    @Override
    public void onMarkerDragStart(IMarkerDelegate markerDelegate) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.google.android.gms.maps.internal.IOnMarkerDragListener");
            data.writeStrongBinder(markerDelegate != null ? markerDelegate.asBinder() : null);
            this.binder.transact(1, data, reply, 0);
            // readException rethrows any exception the listener raised remotely; finally recycles
            // both parcels whether or not the call succeeds.
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public IBinder asBinder() {
        return this.binder;
    }

    @Override
    public void onMarkerDrag(IMarkerDelegate markerDelegate) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.google.android.gms.maps.internal.IOnMarkerDragListener");
            data.writeStrongBinder(markerDelegate != null ? markerDelegate.asBinder() : null);
            // Code 2 routes to onMarkerDrag in the stub.
            this.binder .transact(2, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public void onMarkerDragEnd(IMarkerDelegate markerDelegate) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.google.android.gms.maps.internal.IOnMarkerDragListener");
            data.writeStrongBinder(markerDelegate != null ? markerDelegate.asBinder() : null);
            // Code 3 routes to onMarkerDragEnd; an unknown code would fall through to
            // Binder.onTransact instead.
            this.binder .transact(3, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }

    }
}
