package com.google.android.gms.maps.internal;

import android.os.IInterface;

/** The source of the my-location layer's positions, handed to the map renderer. */
public interface OnMapLoadedListener extends IInterface {
}
