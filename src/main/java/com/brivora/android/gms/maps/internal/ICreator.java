package com.brivora.android.gms.maps.internal;

import android.os.RemoteException;

import com.brivora.android.gms.a.IObjectWrapper;
import com.brivora.android.gms.maps.StreetViewPanoramaOptions;
import com.brivora.android.gms.maps.brivoraMapOptions;

/** The map renderer's entry point, loaded by {@link MapsInitializer}: makes the delegates behind the views. */
public interface ICreator {
	IMapViewDelegate newMapViewDelegate(IObjectWrapper context, brivoraMapOptions options) throws RemoteException;

	IStreetViewPanoramaViewDelegate newStreetViewPanoramaViewDelegate(IObjectWrapper context,
			StreetViewPanoramaOptions options) throws RemoteException;
}
