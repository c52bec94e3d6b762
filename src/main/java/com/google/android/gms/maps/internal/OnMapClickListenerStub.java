package com.google.android.gms.maps.internal;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;

/**
 * @see OnMapClickListener
 *
 */
public abstract class OnMapClickListenerStub extends Binder implements OnMapClickListener {

    /**
     * Maps the binder to the interface, wrapping remote binders in a proxy
     *
     * @param binder the binder to convert
     * @return the interface, or null if the binder is null
     */
    public static OnMapClickListener asInterface(IBinder binder) {
        if (binder == null){
            return null;
        }

        IInterface iInterface = binder.queryLocalInterface("com.google.android.gms.maps.internal.IOnMapClickListener");
        if ((iInterface != null) && (iInterface instanceof OnMapClickListener)) {
            return (OnMapClickListener) iInterface;
        }

        return new OnMapClickListenerProxy(binder);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    /**
     * Dispatches an incoming transaction to the listener
     *
     * @param code the transaction code
     * @param data the parcel with the arguments
     * @param reply the parcel to write the result to
     * @param flags the transaction flags
     * @return whether the transaction was handled
     * @throws android.os.RemoteException
     */
    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case INTERFACE_TRANSACTION: {
                reply.writeString("com.google.android.gms.maps.internal.IOnMapClickListener");
                return true;
            }
            case 1: {
                data.enforceInterface("com.google.android.gms.maps.internal.IOnMapClickListener");
                LatLng latLng;
                if (data.readInt() != 0) {
                    latLng = LatLng.CREATOR.createFromParcel(data);
                } else {
                    latLng = null;
                }
                this.onMapClick(latLng);
                reply.writeNoException();
                return true;
            }
        }
        return super.onTransact(code, data, reply, flags);
    }
}
