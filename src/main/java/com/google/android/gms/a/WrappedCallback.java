package com.google.android.gms.a;

/** Callback queued by the LifecycleDelegate2. */
interface WrappedCallback {
	/** Runs this callback against the given delegate. */
	void deliver(LifecycleDelegate delegate);
}
