/*
 * Binder interface with a single remote call returning a boolean.
 */
package com.google.android.gms.maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

public interface BooleanQuery extends IInterface {
    boolean isActive() throws RemoteException;
}
