package com.google.android.gms.maps.internal;

import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.maps.StreetViewPanoramaOptions;
import com.google.android.gms.maps.GoogleMapOptions;

/** The map renderer's entry point, loaded by {@link MapsInitializer}: makes the delegates behind the views. */
public interface ICreator {
	IMapViewDelegate newMapViewDelegate(IObjectWrapper context, GoogleMapOptions options) throws RemoteException;

	IStreetViewPanoramaViewDelegate newStreetViewPanoramaViewDelegate(IObjectWrapper context,
			StreetViewPanoramaOptions options) throws RemoteException;
}
