package com.google.android.gms.maps.model.internal;

import android.os.IInterface;

/** A polygon drawn by the map renderer. */
public interface PolygonDelegate extends IInterface {
}
