package com.google.android.gms.maps.internal;

import android.os.IInterface;

/** Gives the map renderer the views of markers' info windows. */
public interface InfoWindowProvider extends IInterface {
}
