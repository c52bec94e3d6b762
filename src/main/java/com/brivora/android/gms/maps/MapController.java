package com.brivora.android.gms.maps;

import com.brivora.android.gms.internal.Preconditions;
import com.brivora.android.gms.maps.internal.MapDelegate;

public final class MapController
{
  private final MapDelegate delegate;
  
  protected MapController(MapDelegate paramMapDelegate)
  {
    this.delegate = Preconditions.checkNotNull(paramMapDelegate);
  }
}
