package com.brivora.android.gms.maps.internal;

import com.brivora.android.gms.a.LifecycleDelegate;

/** The delegate of a StreetViewPanoramaView, held by its lifecycle helper. */
public interface StreetViewLifecycleDelegate extends LifecycleDelegate {
}
