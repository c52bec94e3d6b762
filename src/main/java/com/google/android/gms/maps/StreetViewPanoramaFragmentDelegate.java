/*
 * Holds the remote Street View panorama view delegate created for a view group and adapts its
 * asynchronous ready callback. getStreetViewPanoramaAsync registers a binder stub. When the remote
 * side reports readiness, the camera delegate is wrapped in a StreetViewPanorama and handed to the
 * caller's callback. Registration failures surface as RuntimeRemoteException.
 */
package com.google.android.gms.maps;

import android.os.RemoteException;
import android.view.ViewGroup;

import com.google.android.gms.internal.Preconditions;
import com.google.android.gms.maps.internal.IStreetViewPanoramaCameraDelegate;
import com.google.android.gms.maps.internal.IStreetViewPanoramaViewDelegate;
import com.google.android.gms.maps.internal.OnStreetViewPanoramaReadyCallbackStub;
import com.google.android.gms.maps.internal.StreetViewLifecycleDelegate;
import com.google.android.gms.maps.model.RuntimeRemoteException;

class StreetViewPanoramaFragmentDelegate
  implements StreetViewLifecycleDelegate
{
  private final ViewGroup viewGroup;
  private final IStreetViewPanoramaViewDelegate remoteDelegate;
  
  public StreetViewPanoramaFragmentDelegate(ViewGroup paramViewGroup, IStreetViewPanoramaViewDelegate paramIStreetViewPanoramaViewDelegate)
  {
    this.remoteDelegate = Preconditions.checkNotNull(paramIStreetViewPanoramaViewDelegate);
    this.viewGroup = Preconditions.checkNotNull(paramViewGroup);
  }
  
  /**
   * StreetViewPanoramaView uses this to fetch the panorama synchronously instead of through the
   * async callback.
   */
  public IStreetViewPanoramaViewDelegate getRemoteDelegate()
  {
    return this.remoteDelegate;
  }
  
  public void getStreetViewPanoramaAsync(final OnStreetViewPanoramaReadyCallback paramOnStreetViewPanoramaReadyCallback)
  {
    try
    {
      // A new stub is created for each call, so each callback receives its own StreetViewPanorama
      // wrapper.
      this.remoteDelegate.getStreetViewPanoramaAsync(new OnStreetViewPanoramaReadyCallbackStub()
      {
        @Override
        public void onStreetViewPanoramaReady(IStreetViewPanoramaCameraDelegate paramAnonymousIStreetViewPanoramaCameraDelegate)
        {
          paramOnStreetViewPanoramaReadyCallback.onStreetViewPanoramaReady(new StreetViewPanorama(paramAnonymousIStreetViewPanoramaCameraDelegate));
        }
      });
    }
    catch (RemoteException localRemoteException)
    {
      throw new RuntimeRemoteException(localRemoteException);
    }
  }
}
