package com.google.android.gms.dynamic;

/** Callback queued by the DeferredLifecycleHelper. */
interface WrappedCallback {
	/** Runs this callback against the given delegate. */
	void deliver(LifecycleDelegate delegate);
}
