/*
 * Client-side proxy that delivers onMapReady to a remote callback, passing the map delegate as a
 * binder reference rather than as parceled data.
 */
package com.google.android.gms.maps.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class OnMapReadyCallbackProxy implements OnMapReadyCallback{

    private IBinder binder;

    OnMapReadyCallbackProxy(IBinder binder) {
        this.binder = binder;
    }

    @Override
    public void onMapReady(MapDelegate mapDelegate) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        try {
            data.writeInterfaceToken("com.google.android.gms.maps.internal.IOnMapReadyCallback");
            // A null delegate is written as a null binder reference.
            data.writeStrongBinder(mapDelegate != null ? mapDelegate.asBinder() : null);
            this.binder.transact(1, data, reply, 0);
            // readException rethrows any exception the remote side reported, and the finally block
            // recycles both parcels even when transact throws.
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
}
