package com.google.android.gms.dynamic;

/**
 * Type of the delegate held by a {@link DeferredLifecycleHelper}.
 */
public interface LifecycleDelegate {
}
