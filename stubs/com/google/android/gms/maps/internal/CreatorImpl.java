/*
 * Stand-in for the map renderer of the services package: the remote "CreatorImpl" that MapsInitializer loads, the
 * map view delegates it makes and the maps behind them (IGoogleMapDelegate). It draws nothing. Each map keeps the
 * options it was made with, the markers added to it and its camera, and answers over its binder the calls it
 * supports: moveCamera (transaction 4) and addMarker (11; it gives no marker object back). A camera update is the
 * CameraPosition to move to, wrapped with ObjectWrapper (the real renderer makes its own updates). Street View is
 * not served.
 */
package com.google.android.gms.maps.internal;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapperFactory;
import com.google.android.gms.maps.StreetViewPanoramaOptions;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public final class CreatorImpl implements ICreator {
	/** The maps made, oldest first. */
	public final List<MapHost> maps = new ArrayList<MapHost>();

	@Override
	public IMapViewDelegate newMapViewDelegate(IObjectWrapper context, GoogleMapOptions options) {
		MapHost map = new MapHost(options);
		this.maps.add(map);
		return map;
	}

	@Override
	public IStreetViewPanoramaViewDelegate newStreetViewPanoramaViewDelegate(IObjectWrapper context,
			StreetViewPanoramaOptions options) throws RemoteException {
		throw new RemoteException("the stand-in map renderer has no Street View");
	}

	/** One map view's delegate and the map it shows, reached by the client through its binder. */
	public static final class MapHost extends Binder implements IMapViewDelegate {
		public final GoogleMapOptions options;
		public final List<MarkerOptions> markers = new ArrayList<MarkerOptions>();
		public CameraPosition camera;

		MapHost(GoogleMapOptions options) {
			this.options = options;
			this.camera = options != null ? options.getCamera() : null;
		}

		@Override
		public MapDelegate getMap() {
			return FilterStartListener.asInterface(this);
		}

		@Override
		public void getMapAsync(OnMapReadyCallback callback) throws RemoteException {
			callback.onMapReady(getMap());
		}

		@Override
		public IBinder asBinder() {
			return this;
		}

		@Override
		protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
			switch (code) {
			case 4:
				data.enforceInterface("com.google.android.gms.maps.internal.IGoogleMapDelegate");
				this.camera = (CameraPosition) ObjectWrapper.unwrap(ObjectWrapperFactory.asInterface(data.readStrongBinder()));
				reply.writeNoException();
				return true;
			case 11:
				data.enforceInterface("com.google.android.gms.maps.internal.IGoogleMapDelegate");
				this.markers.add(data.readInt() != 0 ? MarkerOptions.CREATOR.createFromParcel(data) : null);
				reply.writeNoException();
				reply.writeStrongBinder(null);
				return true;
			default:
				return super.onTransact(code, data, reply, flags);
			}
		}
	}
}
