package com.google.android.gms.maps.model.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

/** The building whose indoor levels the map renderer shows. */
public interface IIndoorBuildingDelegate extends IInterface {
	int getActiveLevelIndex() throws RemoteException;

	int getDefaultLevelIndex() throws RemoteException;

	List<IBinder> getLevels() throws RemoteException;

	boolean isUnderground() throws RemoteException;

	boolean isSameBuilding(IIndoorBuildingDelegate other) throws RemoteException;

	int getLevelCount() throws RemoteException;
}
