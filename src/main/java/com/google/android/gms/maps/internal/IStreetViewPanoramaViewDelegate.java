package com.google.android.gms.maps.internal;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

/** The renderer's side of a StreetViewPanoramaView; the codes are those of {@link StreetViewPanoramaViewDelegateStub}. */
public interface IStreetViewPanoramaViewDelegate extends IInterface {
	IStreetViewPanoramaCameraDelegate getStreetViewPanorama() throws RemoteException;

	void onCreate(Bundle savedInstanceState) throws RemoteException;

	void onResume() throws RemoteException;

	void onPause() throws RemoteException;

	void onDestroy() throws RemoteException;

	void onLowMemory() throws RemoteException;

	void onSaveInstanceState(Bundle outState) throws RemoteException;

	IObjectWrapper getView() throws RemoteException;

	void getStreetViewPanoramaAsync(OnStreetViewPanoramaReadyCallback callback) throws RemoteException;
}
