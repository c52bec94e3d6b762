package com.google.android.gms.dynamic;

/** Wraps a local object as an {@link IObjectWrapper} binder so it can be passed through binder calls in-process. */
public final class ObjectWrapper extends ObjectWrapperFactory {
	private final Object wrapped;

	private ObjectWrapper(Object wrapped) {
		this.wrapped = wrapped;
	}

	public static IObjectWrapper wrap(Object object) {
		return new ObjectWrapper(object);
	}

	/** The wrapped object; the wrapper must have been made in this process. */
	public static Object unwrap(IObjectWrapper wrapper) {
		return ((ObjectWrapper) wrapper.asBinder()).wrapped;
	}
}
