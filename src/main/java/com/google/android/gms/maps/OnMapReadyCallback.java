package com.google.android.gms.maps;

public abstract interface OnMapReadyCallback
{
  public abstract void onMapReady(MapController paramMapController);
}
