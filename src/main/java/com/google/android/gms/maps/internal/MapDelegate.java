package com.google.android.gms.maps.internal;

import android.location.Location;
import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.GroundOverlayOptions;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.TileOverlayOptions;
import com.google.android.gms.maps.model.internal.BitmapHolder;
import com.google.android.gms.maps.model.internal.CircleDelegate;
import com.google.android.gms.maps.model.internal.CircleOptionsDelegate;
import com.google.android.gms.maps.model.internal.IIndoorBuildingDelegate;
import com.google.android.gms.maps.model.internal.IMarkerDelegate;
import com.google.android.gms.maps.model.internal.PolygonDelegate;
import com.google.android.gms.maps.model.internal.PolylineDelegate;
import com.google.android.gms.maps.model.internal.TileOverlayDelegate;
import com.google.android.gms.maps.model.internal.VersionedBundle;

/**
 * A map drawn by the map renderer (binder descriptor "com.google.android.gms.maps.internal.IGoogleMapDelegate"),
 * as {@link MapDelegateProxy} calls it.
 */
public interface MapDelegate extends IInterface {
	CameraPosition getCameraPosition() throws RemoteException;

	TileOverlayDelegate addTileOverlay(TileOverlayOptions tileoverlayoptions) throws RemoteException;

	PolylineDelegate addPolyline(PolylineOptions polylineoptions) throws RemoteException;

	CircleDelegate addCircle(CircleOptions circleoptions) throws RemoteException;

	CircleOptionsDelegate addGroundOverlay(GroundOverlayOptions groundoverlayoptions) throws RemoteException;

	CircleOptionsDelegate addGroundOverlayWithInfo(GroundOverlayOptions groundoverlayoptions, BitmapHolder optionsholder) throws RemoteException;

	IMarkerDelegate addMarker(MarkerOptions markeroptions) throws RemoteException;

	IMarkerDelegate addMarkerWithInfo(MarkerOptions markeroptions, BitmapHolder bitmapholder) throws RemoteException;

	PolygonDelegate addPolygon(PolygonOptions polygonoptions) throws RemoteException;

	void setMapType(int maptype) throws RemoteException;

	void setPadding(int i, int j, int k, int l) throws RemoteException;

	void onCreate(Bundle bundle) throws RemoteException;

	void moveCamera(IObjectWrapper iobjectwrapper) throws RemoteException;

	void setLocationSourceWithTag(IObjectWrapper iobjectwrapper, int i, CancelableCallback cancelablecallback) throws RemoteException;

	void setLocationSource(IObjectWrapper iobjectwrapper, CancelableCallback cancelablecallback) throws RemoteException;

	void setInfoWindowProvider(InfoWindowProvider infowindowprovider) throws RemoteException;

	void setOnMarkerClickListener(MarkerClickListener markerclicklistener) throws RemoteException;

	void setOnMapClickListener(MapClickListener mapclicklistener) throws RemoteException;

	void setOnMapLongClickListener(MapLongClickListener maplongclicklistener) throws RemoteException;

	void setOnInfoWindowClickListener(InfoWindowClickListener infowindowclicklistener) throws RemoteException;

	void setOnMarkerDragListener(OnMapClickListener markerdraglistener) throws RemoteException;

	void setOnMyLocationChangeListener(OnMapLoadedCallback onmaploadedcallback) throws RemoteException;

	void setOnPolygonClickListener(OnMapLongClickListener onmaplongclicklistener) throws RemoteException;

	void setOnPolylineClickListener(OnMapReadyCallback onmapreadycallback) throws RemoteException;

	void setOnCircleClickListener(OnMarkerClickListener onmarkerclicklistener) throws RemoteException;

	void setOnGroundOverlayClickListener(OnMarkerDragListener onmarkerdraglistener) throws RemoteException;

	void setOnMyLocationButtonListener(BooleanQuery booleanquery) throws RemoteException;

	void setOnIndoorStateListener(OnMyLocationChangeListener onmylocationchangelistener) throws RemoteException;

	void setInfoWindowAdapter(OnSnapshotReadyListener onsnapshotreadylistener, IObjectWrapper iobjectwrapper) throws RemoteException;

	void setOnMapLoadedListener(OnMapLoadedListener onmaploadedlistener) throws RemoteException;

	void removeOverlay(VersionedBundle versionedbundle) throws RemoteException;

	void setOverlayCallbackWithTag(VersionedBundle versionedbundle, int i, CancelableCallback cancelablecallback) throws RemoteException;

	void setOverlayCallback(VersionedBundle versionedbundle, CancelableCallback cancelablecallback) throws RemoteException;

	void setMapStyle(String s) throws RemoteException;

	void setTrafficEnabled(boolean flag) throws RemoteException;

	float getMinZoomLevel() throws RemoteException;

	void onSaveInstanceState(Bundle bundle) throws RemoteException;

	void moveCameraCallback(IObjectWrapper iobjectwrapper) throws RemoteException;

	void removeOverlayById(VersionedBundle versionedbundle) throws RemoteException;

	boolean setMyLocationEnabled(boolean flag) throws RemoteException;

	float getMaxZoomLevel() throws RemoteException;

	void setBuildingsEnabled(boolean flag) throws RemoteException;

	void clear() throws RemoteException;

	void setIndoorEnabled(boolean flag) throws RemoteException;

	void stopAnimation() throws RemoteException;

	int getMapType() throws RemoteException;

	boolean isTrafficEnabled() throws RemoteException;

	boolean isMyLocationEnabled() throws RemoteException;

	boolean isBuildingsEnabled() throws RemoteException;

	Location getMyLocation() throws RemoteException;

	IUiSettingsDelegate getUiSettings() throws RemoteException;

	IProjectionDelegate getProjection() throws RemoteException;

	boolean isIndoorEnabled() throws RemoteException;

	IIndoorBuildingDelegate getFocusedBuilding() throws RemoteException;

	void onResume() throws RemoteException;

	void onPause() throws RemoteException;

	void onDestroy() throws RemoteException;

	void onLowMemory() throws RemoteException;

	boolean isMapReady() throws RemoteException;
}
