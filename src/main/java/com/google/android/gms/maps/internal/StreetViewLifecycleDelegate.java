package com.google.android.gms.maps.internal;

import com.google.android.gms.dynamic.LifecycleDelegate;

/** The delegate of a StreetViewPanoramaView, held by its lifecycle helper. */
public interface StreetViewLifecycleDelegate extends LifecycleDelegate {
}
