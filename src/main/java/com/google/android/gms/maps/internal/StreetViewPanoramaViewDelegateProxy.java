package com.google.android.gms.maps.internal;

import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapperFactory;
import com.google.android.gms.common.internal.RemoteProxy;

/** Client side of a remote {@link IStreetViewPanoramaViewDelegate}. */
class StreetViewPanoramaViewDelegateProxy extends RemoteProxy implements IStreetViewPanoramaViewDelegate {
	StreetViewPanoramaViewDelegateProxy(IBinder remote) {
		super(remote, "com.google.android.gms.maps.internal.IStreetViewPanoramaViewDelegate");
	}

	@Override
	public IStreetViewPanoramaCameraDelegate getStreetViewPanorama() throws RemoteException {
		return call(1, null, reply -> BinderWrapper.asInterface(reply.readStrongBinder()));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) throws RemoteException {
		call(2, data -> writeOptional(data, savedInstanceState));
	}

	@Override
	public void onResume() throws RemoteException {
		call(3, null);
	}

	@Override
	public void onPause() throws RemoteException {
		call(4, null);
	}

	@Override
	public void onDestroy() throws RemoteException {
		call(5, null);
	}

	@Override
	public void onLowMemory() throws RemoteException {
		call(6, null);
	}

	/** The renderer writes its state back into outState. */
	@Override
	public void onSaveInstanceState(Bundle outState) throws RemoteException {
		call(7, data -> writeOptional(data, outState), reply -> {
			if (reply.readInt() != 0) {
				outState.readFromParcel(reply);
			}
			return null;
		});
	}

	@Override
	public IObjectWrapper getView() throws RemoteException {
		return call(8, null, reply -> ObjectWrapperFactory.asInterface(reply.readStrongBinder()));
	}

	@Override
	public void getStreetViewPanoramaAsync(OnStreetViewPanoramaReadyCallback callback) throws RemoteException {
		call(9, data -> data.writeStrongBinder(binderOf(callback)));
	}
}
