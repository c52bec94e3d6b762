package com.google.android.gms.maps.internal;

import android.os.IInterface;

/** Told when a marker's info window is clicked. */
public interface InfoWindowClickListener extends IInterface {
}
