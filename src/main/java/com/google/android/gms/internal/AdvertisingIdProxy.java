/*
 * Client side of the advertising-ID Binder interface. Each method packs its arguments into a
 * pooled Parcel after the interface token and makes a blocking transact on the remote binder. It
 * then rethrows any exception the service wrote and reads the result. Transaction codes and
 * argument order must match AdvertisingIdStub.onTransact exactly, since the two sides share no
 * other schema.
 */
package com.google.android.gms.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class AdvertisingIdProxy implements AdvertisingIdInterface {
    /**
     * Holds the binder that AdvertisingIdStub.asInterface wraps when the service object is not in
     * this process.
     */
    private IBinder remote;

    AdvertisingIdProxy(IBinder binder) {
        this.remote = binder;
    }

    @Override
    public IBinder asBinder() {
        return this.remote;
    }

    @Override
    public String getId() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        String result;
        try {
            data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
            // Flag 0 makes a two-way call that waits for the reply. Code 1 means getId on both
            // sides.
            this.remote.transact(1, data, reply, 0);
            // This must come before reading the result, because the service writes its exception
            // status first.
            reply.readException();
            result = reply.readString();
        } finally {
            reply.recycle();
            data.recycle();
        }

        return result;
    }

    @Override
    public String getIdForPackage(String str) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        String result;
        try {
            data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
            data.writeString(str);
            this.remote.transact(3, data, reply, 0);
            reply.readException();
            result = reply.readString();
        } finally {
            reply.recycle();
            data.recycle();
        }

        return result;
    }

    @Override
    public void setOptOutForPackage(String str, boolean z) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        try {
            data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
            data.writeString(str);
            // Booleans travel as ints, 1 for true and 0 for false. The stub reads any nonzero
            // value as true.
            data.writeInt(z ? 1 : 0);
            this.remote.transact(4, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }

    }

    @Override
    public boolean updateLimitAdTracking(boolean z) throws RemoteException {
        boolean result;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        try {
            data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
            data.writeInt(z ? 1 : 0);
            this.remote.transact(2, data, reply, 0);
            reply.readException();
            result = reply.readInt() != 0;
        } finally {
            reply.recycle();
            data.recycle();
        }

        return result;
    }
}
