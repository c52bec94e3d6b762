/*
 * Server side of the advertising-ID Binder interface. Subclasses implement the four operations.
 * onTransact decodes each incoming call, invokes the matching method, and writes a success marker
 * and the result. asInterface gives callers one interface type whether the service lives in their
 * process or sits behind a proxy.
 */
package com.google.android.gms.internal;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class AdvertisingIdStub extends Binder implements AdvertisingIdInterface {
    public static AdvertisingIdInterface asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
        // A same-process binder returns its own object, so calls skip parceling. Otherwise every
        // call goes through AdvertisingIdProxy.
        return local != null && local instanceof AdvertisingIdInterface
                ? (AdvertisingIdInterface) local
                : new AdvertisingIdProxy(binder);
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        boolean result = true;
        switch (code) {
            case 1:
                // Throws before the method runs if the parcel's interface token differs from the
                // descriptor.
                data.enforceInterface("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                String id = getId();
                reply.writeNoException();
                reply.writeString(id);
                break;
            case 2:
                data.enforceInterface("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                boolean limitAdTracking = updateLimitAdTracking(data.readInt() != 0);
                reply.writeNoException();
                reply.writeInt(limitAdTracking ? 1 : 0);
                break;
            case 3:
                data.enforceInterface("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                String idForPackage = getIdForPackage(data.readString());
                reply.writeNoException();
                reply.writeString(idForPackage);
                break;
            case 4:
                data.enforceInterface("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                // Reads in the order the proxy writes: the package string first, then the flag
                // int.
                setOptOutForPackage(data.readString(), data.readInt() != 0);
                reply.writeNoException();
                break;
            // This is the value of IBinder.INTERFACE_TRANSACTION. It answers with the descriptor
            // string and reads no arguments.
            case 1598968902:
                reply.writeString("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                break;
            default:
                // Unknown codes fall through to Binder's default handling, and its return value is
                // passed back to the caller.
                result =  super.onTransact(code, data, reply, flags);
                break;
        }
        return result;
    }
}
