package com.google.android.gms.maps.model.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.internal.RemoteProxy;

import java.util.List;

/** Client side of a remote {@link IIndoorBuildingDelegate}; the codes are those of {@link IndoorBuildingDelegateStub}. */
class IndoorBuildingDelegateProxy extends RemoteProxy implements IIndoorBuildingDelegate {
	IndoorBuildingDelegateProxy(IBinder remote) {
		super(remote, "com.google.android.gms.maps.model.internal.IIndoorBuildingDelegate");
	}

	@Override
	public int getActiveLevelIndex() throws RemoteException {
		return call(1, null, Parcel::readInt);
	}

	@Override
	public int getDefaultLevelIndex() throws RemoteException {
		return call(2, null, Parcel::readInt);
	}

	@Override
	public List<IBinder> getLevels() throws RemoteException {
		return call(3, null, Parcel::createBinderArrayList);
	}

	@Override
	public boolean isUnderground() throws RemoteException {
		return call(4, null, reply -> reply.readInt() != 0);
	}

	@Override
	public boolean isSameBuilding(IIndoorBuildingDelegate other) throws RemoteException {
		return call(5, data -> data.writeStrongBinder(binderOf(other)), reply -> reply.readInt() != 0);
	}

	@Override
	public int getLevelCount() throws RemoteException {
		return call(6, null, Parcel::readInt);
	}
}
