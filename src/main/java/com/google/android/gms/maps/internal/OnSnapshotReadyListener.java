/*
 * Binder interface for snapshot callbacks, with one overload taking a Bitmap and one taking an
 * IObjectWrapper.
 */
package com.google.android.gms.maps.internal;

import android.graphics.Bitmap;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public abstract interface OnSnapshotReadyListener extends IInterface
{
  public abstract void onSnapshotReady(Bitmap snapshot)
    throws RemoteException;

  public abstract void onSnapshotReady(IObjectWrapper wrappedSnapshot)
    throws RemoteException;
}
