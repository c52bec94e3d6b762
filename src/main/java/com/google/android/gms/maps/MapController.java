/*
 * Wraps a remote map delegate so callers can add markers and move the camera without handling
 * RemoteException; each call forwards directly to the delegate and rethrows any RemoteException as
 * the unchecked RuntimeRemoteException.
 */
package com.google.android.gms.maps;

import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.Preconditions;
import com.google.android.gms.maps.internal.MapDelegate;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.RuntimeRemoteException;
import com.google.android.gms.maps.model.internal.IMarkerDelegate;

public final class MapController
{
  private final MapDelegate delegate;
  
  /**
   * The constructor is protected; in the code shown, controllers are created only by
   * MapFragmentDelegate and MapView in this package.
   */
  protected MapController(MapDelegate paramMapDelegate)
  {
    this.delegate = Preconditions.checkNotNull(paramMapDelegate);
  }
  
  public final IMarkerDelegate addMarker(MarkerOptions paramMarkerOptions)
  {
    try
    {
      // Returns the remote marker handle as is, without wrapping it in a local marker type.
      return this.delegate.addMarker(paramMarkerOptions);
    }
    catch (RemoteException localRemoteException)
    {
      throw new RuntimeRemoteException(localRemoteException);
    }
  }
  
  public final void moveCamera(IObjectWrapper paramCameraUpdate)
  {
    try
    {
      this.delegate.moveCamera(paramCameraUpdate);
    }
    catch (RemoteException localRemoteException)
    {
      throw new RuntimeRemoteException(localRemoteException);
    }
  }
}
