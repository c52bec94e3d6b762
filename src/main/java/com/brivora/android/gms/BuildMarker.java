package com.brivora.android.gms;

public final class BuildMarker {
}
