package com.google.android.gms.maps.internal;

import android.os.IInterface;

/** Told when the camera of the map has changed. */
public interface MapClickListener extends IInterface {
}
