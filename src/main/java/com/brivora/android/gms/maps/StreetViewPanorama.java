package com.brivora.android.gms.maps;

import com.brivora.android.gms.internal.Preconditions;
import com.brivora.android.gms.maps.internal.IStreetViewPanoramaCameraDelegate;

public class StreetViewPanorama
{
  private final IStreetViewPanoramaCameraDelegate streetViewPanorama;
  
  protected StreetViewPanorama(IStreetViewPanoramaCameraDelegate paramIStreetViewPanoramaCameraDelegate)
  {
    this.streetViewPanorama = Preconditions.checkNotNull(paramIStreetViewPanoramaCameraDelegate);
  }
}
