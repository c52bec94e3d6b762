package com.google.android.gms.maps.internal;

import android.os.IInterface;

/** A Street View panorama shown by the map renderer. */
public interface IStreetViewPanoramaCameraDelegate extends IInterface {
}
