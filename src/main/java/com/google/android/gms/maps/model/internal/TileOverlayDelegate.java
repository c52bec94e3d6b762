package com.google.android.gms.maps.model.internal;

import android.os.IInterface;

/** A tile overlay drawn by the map renderer. */
public interface TileOverlayDelegate extends IInterface {
}
