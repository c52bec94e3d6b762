/*
 * Frame layout that lazily creates a Street View panorama delegate and returns a cached
 * StreetViewPanorama wrapper from it.
 */
package com.google.android.gms.maps;

import android.content.Context;
import android.os.RemoteException;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.maps.model.RuntimeRemoteException;

public class StreetViewPanoramaView
  extends FrameLayout
{
  private StreetViewPanorama panorama;
  private final StreetViewPanoramaViewDelegate delegate;
  
  public StreetViewPanoramaView(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
  {
    super(paramContext, paramAttributeSet, paramInt);
    // No options are supplied, so createDelegate passes null options to
    // newStreetViewPanoramaViewDelegate.
    this.delegate = new StreetViewPanoramaViewDelegate(this, paramContext, null);
  }
  
  @Deprecated
  public final StreetViewPanorama getStreetViewPanorama()
  {
    // The cached wrapper short-circuits later calls.
    if (this.panorama != null) {
      return this.panorama;
    }
    this.delegate.createDelegate();
    // No delegate yet, for example when services were unavailable; nothing is cached, so a later
    // call retries.
    if (this.delegate.getDelegate() == null) {
      return null;
    }
    try
    {
      this.panorama = new StreetViewPanorama(this.delegate.getDelegate().getRemoteDelegate().getStreetViewPanorama());
      return this.panorama;
    }
    catch (RemoteException localRemoteException)
    {
      throw new RuntimeRemoteException(localRemoteException);
    }
  }
}
