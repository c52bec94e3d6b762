package com.google.android.gms.maps.internal;

import com.google.android.gms.dynamic.LifecycleDelegate;

/** The delegate of a MapView, held by its lifecycle helper. */
public interface MapLifecycleDelegate extends LifecycleDelegate {
}
