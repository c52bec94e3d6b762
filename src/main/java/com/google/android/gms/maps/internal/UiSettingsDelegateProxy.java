package com.google.android.gms.maps.internal;

import android.os.IBinder;
import android.os.RemoteException;

import com.google.android.gms.common.internal.RemoteProxy;

/** Client side of a remote {@link IUiSettingsDelegate}; the codes are those of {@link UiSettingsDelegateStub}. */
class UiSettingsDelegateProxy extends RemoteProxy implements IUiSettingsDelegate {
	UiSettingsDelegateProxy(IBinder remote) {
		super(remote, "com.google.android.gms.maps.internal.IUiSettingsDelegate");
	}

	private void set(int code, boolean enabled) throws RemoteException {
		call(code, data -> data.writeInt(enabled ? 1 : 0));
	}

	private boolean is(int code) throws RemoteException {
		return call(code, null, reply -> reply.readInt() != 0);
	}

	@Override
	public void setZoomControlsEnabled(boolean enabled) throws RemoteException {
		set(1, enabled);
	}

	@Override
	public boolean isZoomControlsEnabled() throws RemoteException {
		return is(9);
	}

	@Override
	public void setCompassEnabled(boolean enabled) throws RemoteException {
		set(2, enabled);
	}

	@Override
	public boolean isCompassEnabled() throws RemoteException {
		return is(10);
	}

	@Override
	public void setMyLocationButtonEnabled(boolean enabled) throws RemoteException {
		set(3, enabled);
	}

	@Override
	public boolean isMyLocationButtonEnabled() throws RemoteException {
		return is(11);
	}

	@Override
	public void setScrollGesturesEnabled(boolean enabled) throws RemoteException {
		set(4, enabled);
	}

	@Override
	public boolean isScrollGesturesEnabled() throws RemoteException {
		return is(12);
	}

	@Override
	public void setZoomGesturesEnabled(boolean enabled) throws RemoteException {
		set(5, enabled);
	}

	@Override
	public boolean isZoomGesturesEnabled() throws RemoteException {
		return is(13);
	}

	@Override
	public void setTiltGesturesEnabled(boolean enabled) throws RemoteException {
		set(6, enabled);
	}

	@Override
	public boolean isTiltGesturesEnabled() throws RemoteException {
		return is(14);
	}

	@Override
	public void setRotateGesturesEnabled(boolean enabled) throws RemoteException {
		set(7, enabled);
	}

	@Override
	public boolean isRotateGesturesEnabled() throws RemoteException {
		return is(15);
	}

	@Override
	public void setIndoorLevelPickerEnabled(boolean enabled) throws RemoteException {
		set(8, enabled);
	}

	@Override
	public boolean isIndoorLevelPickerEnabled() throws RemoteException {
		return is(17);
	}

	@Override
	public void setMapToolbarEnabled(boolean enabled) throws RemoteException {
		set(16, enabled);
	}

	@Override
	public boolean isMapToolbarEnabled() throws RemoteException {
		return is(19);
	}

	@Override
	public void setAllGesturesEnabled(boolean enabled) throws RemoteException {
		set(18, enabled);
	}
}
