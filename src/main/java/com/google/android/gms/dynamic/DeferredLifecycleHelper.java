package com.google.android.gms.dynamic;

import android.os.Bundle;

import java.util.LinkedList;

/**
 * Holds a {@link LifecycleDelegate} together with a saved Bundle and queued callbacks.
 *
 * @param <T>
 *            Underlying LifecycleDelegate type.
 */
public abstract class DeferredLifecycleHelper<T extends LifecycleDelegate> {
	protected final OnDelegateCreatedListener<T> creationCallback =
			new OnDelegateCreatedListener<T>() {
				@Override
				public void onReady(T delegate) {
					wrapped = delegate;
					if (listeners != null) {
						for (WrappedCallback callback : listeners) {
							callback.deliver(wrapped);
						}
						listeners.clear();
					}
				}
			};
	T wrapped;
	Bundle extras;
	LinkedList<WrappedCallback> listeners;

	public T getDelegate() {
		return this.wrapped;
	}
}
