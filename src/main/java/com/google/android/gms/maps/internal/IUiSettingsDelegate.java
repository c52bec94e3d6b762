/*
 * Declares the remote contract for turning individual map UI controls and gestures on and off and
 * reading their state back. Each feature has a setter taking a boolean and a matching is-getter.
 * Every call may throw RemoteException, because an implementation, being an IInterface, can live
 * on the far side of a Binder.
 */
package com.google.android.gms.maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

public abstract interface IUiSettingsDelegate extends IInterface
{
  public abstract void setZoomControlsEnabled(boolean paramBoolean)
    throws RemoteException;

  public abstract boolean isZoomControlsEnabled()
    throws RemoteException;

  public abstract void setCompassEnabled(boolean paramBoolean)
    throws RemoteException;

  public abstract boolean isCompassEnabled()
    throws RemoteException;

  public abstract void setMyLocationButtonEnabled(boolean paramBoolean)
    throws RemoteException;

  public abstract boolean isMyLocationButtonEnabled()
    throws RemoteException;

  public abstract void setScrollGesturesEnabled(boolean paramBoolean)
    throws RemoteException;

  public abstract boolean isScrollGesturesEnabled()
    throws RemoteException;

  public abstract void setZoomGesturesEnabled(boolean paramBoolean)
    throws RemoteException;

  public abstract boolean isZoomGesturesEnabled()
    throws RemoteException;

  public abstract void setTiltGesturesEnabled(boolean paramBoolean)
    throws RemoteException;

  public abstract boolean isTiltGesturesEnabled()
    throws RemoteException;

  public abstract void setRotateGesturesEnabled(boolean paramBoolean)
    throws RemoteException;

  public abstract boolean isRotateGesturesEnabled()
    throws RemoteException;

  /**
   * The indoor level picker and map toolbar follow the same set and is pairing as the methods
   * above.
   */
  public abstract void setIndoorLevelPickerEnabled(boolean paramBoolean)
    throws RemoteException;

  public abstract boolean isIndoorLevelPickerEnabled()
    throws RemoteException;

  public abstract void setMapToolbarEnabled(boolean paramBoolean)
    throws RemoteException;

  public abstract boolean isMapToolbarEnabled()
    throws RemoteException;

  /**
   * This is the only setter without a matching getter, so no single call reports a combined
   * gesture state.
   */
  public abstract void setAllGesturesEnabled(boolean paramBoolean)
    throws RemoteException;
}
