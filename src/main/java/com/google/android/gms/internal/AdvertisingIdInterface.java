/*
 * Declares the four advertising-ID operations, each able to throw RemoteException, that
 * AdvertisingIdProxy sends and AdvertisingIdStub serves over Binder.
 */
package com.google.android.gms.internal;

import android.os.IInterface;
import android.os.RemoteException;

public interface AdvertisingIdInterface extends IInterface {
    String getId() throws RemoteException;

    String getIdForPackage(String str) throws RemoteException;

    void setOptOutForPackage(String str, boolean z) throws RemoteException;

    boolean updateLimitAdTracking(boolean z) throws RemoteException;
}
