/*
 * Declares a single stop operation, which AdWebViewController forwards into ad loading.
 */
package com.google.android.gms.internal;

public interface Stoppable {
    void stop();
}
