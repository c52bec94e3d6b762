/*
 * Holds the camera delegate for a Street View panorama; only code in this package can create one,
 * because the constructor is protected.
 */
package com.google.android.gms.maps;

import com.google.android.gms.internal.Preconditions;
import com.google.android.gms.maps.internal.IStreetViewPanoramaCameraDelegate;

public class StreetViewPanorama
{
  private final IStreetViewPanoramaCameraDelegate streetViewPanorama;
  
  protected StreetViewPanorama(IStreetViewPanoramaCameraDelegate paramIStreetViewPanoramaCameraDelegate)
  {
    this.streetViewPanorama = Preconditions.checkNotNull(paramIStreetViewPanoramaCameraDelegate);
  }
}
