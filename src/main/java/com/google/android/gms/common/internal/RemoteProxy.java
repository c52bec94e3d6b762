package com.google.android.gms.common.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

/**
 * Base of the client-side binder proxies: each call writes the interface token and its arguments,
 * transacts with the remote object and reads the result after the reply's exception header.
 */
public abstract class RemoteProxy implements IInterface {
	private final IBinder remote;
	private final String descriptor;

	protected RemoteProxy(IBinder remote, String descriptor) {
		this.remote = remote;
		this.descriptor = descriptor;
	}

	@Override
	public IBinder asBinder() {
		return this.remote;
	}

	protected interface Arguments {
		void write(Parcel data);
	}

	protected interface Result<T> {
		T read(Parcel reply);
	}

	protected final <T> T call(int code, Arguments arguments, Result<T> result) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken(this.descriptor);
			if (arguments != null) {
				arguments.write(data);
			}
			this.remote.transact(code, data, reply, 0);
			reply.readException();
			return result == null ? null : result.read(reply);
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	protected final void call(int code, Arguments arguments) throws RemoteException {
		call(code, arguments, null);
	}

	/** Writes a parcelable as a presence flag followed by its data. */
	protected static void writeOptional(Parcel data, Parcelable value) {
		if (value != null) {
			data.writeInt(1);
			value.writeToParcel(data, 0);
		} else {
			data.writeInt(0);
		}
	}

	protected static <T> T readOptional(Parcel reply, Parcelable.Creator<T> creator) {
		return reply.readInt() != 0 ? creator.createFromParcel(reply) : null;
	}

	protected static IBinder binderOf(IInterface object) {
		return object != null ? object.asBinder() : null;
	}
}
