/*
 * Client-side proxy that forwards a map click to a remote listener over a binder, created by
 * OnMapClickListenerStub.asInterface when the binder has no local interface.
 */
package com.google.android.gms.maps.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;

class OnMapClickListenerProxy implements OnMapClickListener {

    private IBinder binder;

    OnMapClickListenerProxy(IBinder binder) {
        this.binder= binder;
    }


    @Override
    public IBinder asBinder() {
        return this.binder;
    }

    @Override
    public void onMapClick(LatLng latLng) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.google.android.gms.maps.internal.IOnMapClickListener");
            // The 1 or 0 flag written before the LatLng lets the stub tell a null point from a
            // parceled one.
            if (latLng != null) {
                data.writeInt(1);
                latLng.writeToParcel(data, 0);
            } else {
                data.writeInt(0);
            }
            // Flags 0 makes this a two-way call that waits for the reply.
            this.binder.transact(1, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
