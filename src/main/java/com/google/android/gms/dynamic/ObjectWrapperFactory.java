/*
 * Binder stub that lets an IObjectWrapper cross process boundaries. asInterface turns a raw
 * IBinder back into an IObjectWrapper. It returns the local object itself when the binder lives in
 * this process, or an ObjectWrapperProxy around it otherwise. onTransact answers only the
 * interface-descriptor query itself.
 */
package com.google.android.gms.dynamic;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/** Local-side IPC implementation class. */
public abstract class ObjectWrapperFactory extends Binder implements IObjectWrapper {
    public ObjectWrapperFactory() {
        // Registering the descriptor is what lets queryLocalInterface in asInterface return this
        // object for same-process callers.
        this.attachInterface(this, "com.google.android.gms.dynamic.IObjectWrapper");
    }

    /** Casts an IBinder to an IObjectWrapper. */
    public static IObjectWrapper asInterface(IBinder binder) {
        IObjectWrapper wrapper = null;
        
        if (binder != null) {
            IInterface i = binder.queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper");
            // A null binder yields null. A matching local object is returned directly. Any other
            // binder is wrapped in a proxy.
            if ((i != null) && (i instanceof IObjectWrapper)) {
                wrapper = (IObjectWrapper)i;
            } else {
                wrapper = new ObjectWrapperProxy(binder);
            }
        }
        
        return wrapper;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        boolean result = false;
        switch (code) {
        // The reply carries the same descriptor that was registered in the constructor. All other
        // codes fall through to Binder's default handling.
        case IBinder.INTERFACE_TRANSACTION:
            result = true;
            reply.writeString("com.google.android.gms.dynamic.IObjectWrapper");
            break;
        default:
            result = super.onTransact(code, data, reply, flags);
            break;
        }
        return result;
    }
}
