package com.google.android.gms.maps.internal;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.internal.IMarkerDelegate;
import com.google.android.gms.maps.model.internal.MarkerDelegateStub;

/**
 * Instances of this class represent a binder
 *
 * @see com.google.android.gms.maps.internal.OnMarkerDragListener
 *
 */
public abstract class OnMarkerDragListenerStub extends Binder implements OnMarkerDragListener {

    /**
     * Maps the binder to the interface, wrapping remote binders in a proxy
     *
     * @param binder the binder to convert
     * @return the interface, or null if the binder is null
     */
    public static OnMarkerDragListener asInterface(IBinder binder) {
        if (binder == null){
            return null;
        }

        IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.maps.internal.IOnMarkerDragListener");
        if ((localInterface != null) && (localInterface instanceof OnMarkerDragListener)) {
            return (OnMarkerDragListener) localInterface;
        }

        return new OnMarkerDragListenerProxy(binder);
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
                reply.writeString("com.google.android.gms.maps.internal.IOnMarkerDragListener");
                return true;
            }
            case 1:{
                data.enforceInterface("com.google.android.gms.maps.internal.IOnMarkerDragListener");
                IMarkerDelegate markerDelegate = MarkerDelegateStub.asInterface(data.readStrongBinder());
                this.onMarkerDragStart(markerDelegate);
                reply.writeNoException();
                return true;
            }
            case 2:{
                data.enforceInterface("com.google.android.gms.maps.internal.IOnMarkerDragListener");
                IMarkerDelegate markerDelegate = MarkerDelegateStub.asInterface(data.readStrongBinder());
                this.onMarkerDrag(markerDelegate);
                reply.writeNoException();
                return true;
            }
            case 3:{
                data.enforceInterface("com.google.android.gms.maps.internal.IOnMarkerDragListener");
                IMarkerDelegate markerDelegate = MarkerDelegateStub.asInterface(data.readStrongBinder());
                this.onMarkerDragEnd(markerDelegate);
                reply.writeNoException();
                return true;
            }

        }

        return super.onTransact(code, data, reply, flags);
    }
}
