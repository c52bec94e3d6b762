package com.google.android.gms.maps.internal;

import com.google.android.gms.a.LifecycleDelegate;

/** The delegate of a StreetViewPanoramaView, held by its lifecycle helper. */
public interface StreetViewLifecycleDelegate extends LifecycleDelegate {
}
