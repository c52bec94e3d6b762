package com.google.android.gms.maps.internal;

import android.os.IInterface;

/** A listener the map renderer calls back (transaction 69 of the map delegate). */
public interface MarkerClickListener extends IInterface {
}
