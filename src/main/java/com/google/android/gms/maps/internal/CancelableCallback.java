package com.google.android.gms.maps.internal;

import android.os.IInterface;

/** A callback told when a camera animation ends or is cancelled. */
public interface CancelableCallback extends IInterface {
}
