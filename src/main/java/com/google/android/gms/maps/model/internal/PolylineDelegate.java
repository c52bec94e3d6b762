package com.google.android.gms.maps.model.internal;

import android.os.IInterface;

/** A polyline drawn by the map renderer. */
public interface PolylineDelegate extends IInterface {
}
