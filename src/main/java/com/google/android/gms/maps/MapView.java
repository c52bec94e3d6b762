/*
 * Frame layout that builds map options from its XML attributes and lazily obtains a MapController
 * through a MapViewDelegate.
 */
package com.google.android.gms.maps;

import android.content.Context;
import android.os.RemoteException;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.maps.model.RuntimeRemoteException;

public class MapView
  extends FrameLayout
{
  private MapController map;
  private final MapViewDelegate delegate;
  
  public MapView(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
  {
    super(paramContext, paramAttributeSet, paramInt);
    // Options come from the XML attributes here and stay fixed for the life of the delegate, which
    // keeps them in a final field.
    GoogleMapOptions localGoogleMapOptions = GoogleMapOptions.createFromAttributes(paramContext, paramAttributeSet);
    this.delegate = new MapViewDelegate(this, paramContext, localGoogleMapOptions);
  }
  
  @Deprecated
  public final MapController getMap()
  {
    // Cached controller: later calls return the same instance without touching the delegate.
    if (this.map != null) {
      return this.map;
    }
    this.delegate.createDelegate();
    // A null delegate means creation was skipped or services were unavailable; nothing is cached,
    // so the next call tries again.
    if (this.delegate.getDelegate() == null) {
      return null;
    }
    try
    {
      // Fetches the remote map synchronously, in contrast to the callback path in
      // MapFragmentDelegate.getMapAsync.
      this.map = new MapController(this.delegate.getDelegate().getRemoteDelegate().getMap());
      return this.map;
    }
    catch (RemoteException localRemoteException)
    {
      throw new RuntimeRemoteException(localRemoteException);
    }
  }
}
