package com.brivora.android.gms.internal;

public interface Stoppable {
    void stop();
}
