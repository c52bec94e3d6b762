/*
 * Client-side proxy that forwards a marker click to a remote listener and returns its boolean
 * answer, which the stub writes as 1 or 0 after its no-exception header.
 */
package com.google.android.gms.maps.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.internal.IMarkerDelegate;

/**
 * Instances of this class are client side of the binder
 *
 * @see OnMarkerClickListener
 *
 */
class OnMarkerClickListenerProxy implements OnMarkerClickListener {

    private IBinder binder;

    OnMarkerClickListenerProxy(IBinder binder) {
        this.binder = binder;
    }

    @Override
    public boolean onMarkerClick(IMarkerDelegate markerDelegate) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.google.android.gms.maps.internal.IOnMarkerClickListener");
            data.writeStrongBinder(markerDelegate != null ? markerDelegate.asBinder() : null);
            this.binder .transact(1, data, reply, 0);
            // readException must run before readInt because the reply starts with the exception
            // header; the return inside try still lets finally recycle both parcels after the
            // value is read.
            reply.readException();
            return reply.readInt() != 0;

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
