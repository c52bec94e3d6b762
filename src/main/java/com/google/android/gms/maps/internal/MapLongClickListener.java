package com.google.android.gms.maps.internal;

import android.os.IInterface;

/** Told when the indoor building or level in focus changes. */
public interface MapLongClickListener extends IInterface {
}
