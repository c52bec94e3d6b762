/*
 * Holds the remote map view delegate created for a view group and adapts its asynchronous map
 * callback to the public API. getMapAsync registers a binder stub with the remote side. When that
 * stub's onMapReady fires, the raw MapDelegate is wrapped in a MapController and passed to the
 * caller's OnMapReadyCallback.
 */
package com.google.android.gms.maps;

import android.os.RemoteException;
import android.view.ViewGroup;

import com.google.android.gms.internal.Preconditions;
import com.google.android.gms.maps.internal.IMapViewDelegate;
import com.google.android.gms.maps.internal.MapDelegate;
import com.google.android.gms.maps.internal.MapLifecycleDelegate;
import com.google.android.gms.maps.internal.OnMapReadyCallbackStub;
import com.google.android.gms.maps.model.RuntimeRemoteException;

class MapFragmentDelegate
  implements MapLifecycleDelegate
{
  private final ViewGroup viewGroup;
  private final IMapViewDelegate remoteDelegate;
  
  public MapFragmentDelegate(ViewGroup paramViewGroup, IMapViewDelegate paramIMapViewDelegate)
  {
    this.remoteDelegate = Preconditions.checkNotNull(paramIMapViewDelegate);
    this.viewGroup = Preconditions.checkNotNull(paramViewGroup);
  }
  
  /**
   * Exposes the remote delegate so that MapView can fetch a map synchronously through getMap.
   */
  public IMapViewDelegate getRemoteDelegate()
  {
    return this.remoteDelegate;
  }
  
  public void getMapAsync(final OnMapReadyCallback paramOnMapReadyCallback)
  {
    try
    {
      // A new stub is created for each call, so each registered callback receives its own
      // MapController when the map is ready.
      this.remoteDelegate.getMapAsync(new OnMapReadyCallbackStub()
      {
        @Override
        public void onMapReady(MapDelegate paramAnonymousMapDelegate)
        {
          paramOnMapReadyCallback.onMapReady(new MapController(paramAnonymousMapDelegate));
        }
      });
    }
    catch (RemoteException localRemoteException)
    {
      // Only a failure during registration surfaces here; the caller's callback itself runs later,
      // from the stub.
      throw new RuntimeRemoteException(localRemoteException);
    }
  }
}
