package com.google.android.gms.maps;

public abstract interface OnStreetViewPanoramaReadyCallback
{
  public abstract void onStreetViewPanoramaReady(StreetViewPanorama paramStreetViewPanorama);
}
