package com.google.android.gms.dynamic;

/**
 * Listener called when a delegate has been created.
 */
public interface OnDelegateCreatedListener<T extends LifecycleDelegate> {

    /**
     * Called with the delegate once it has been created.
     */
    void onReady(final T delegate);
}
