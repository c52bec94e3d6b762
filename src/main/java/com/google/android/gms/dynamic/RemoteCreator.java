package com.google.android.gms.dynamic;

import android.content.Context;
import android.os.IBinder;

/** Loads a creator class by name and keeps the creator made from its instance. */
public abstract class RemoteCreator {
	private final String remoteClassName;
	private Object remoteCreator;

	protected RemoteCreator(String remoteClassName) {
		this.remoteClassName = remoteClassName;
	}

	protected abstract Object getRemoteCreator(IBinder binder);

	protected final Object getRemoteCreatorInstance(Context context) throws RemoteCreatorException {
		if (this.remoteCreator == null) {
			try {
				IBinder binder = (IBinder) context.getClassLoader().loadClass(this.remoteClassName).newInstance();
				this.remoteCreator = getRemoteCreator(binder);
			} catch (ClassNotFoundException e) {
				throw new RemoteCreatorException("Could not load creator class.", e);
			} catch (InstantiationException | IllegalAccessException e) {
				throw new RemoteCreatorException("Could not instantiate creator.", e);
			}
		}
		return this.remoteCreator;
	}
}
