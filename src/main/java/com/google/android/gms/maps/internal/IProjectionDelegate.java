package com.google.android.gms.maps.internal;

import android.os.IInterface;

/** Converts between screen points and map coordinates in the map renderer. */
public interface IProjectionDelegate extends IInterface {
}
