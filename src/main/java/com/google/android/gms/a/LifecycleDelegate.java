package com.google.android.gms.a;

/**
 * Type of the delegate held by a {@link LifecycleDelegate2}.
 */
public interface LifecycleDelegate {
}
