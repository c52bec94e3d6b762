/*
 * Forwards each map call across a Binder boundary: every method takes two pooled Parcels, writes
 * the interface descriptor and its arguments into the request, calls transact on the one shared
 * remote binder with a per-operation code, and then reads the reply. The reply is always checked
 * with readException before any result is read, so a failure on the remote side is rethrown to the
 * caller as an exception. Nullable parcelable arguments travel as a 1/0 presence flag followed by
 * their fields, while listeners, callbacks and object wrappers travel as strong binders. Objects
 * created remotely come back as binders and are wrapped by the matching stub's asInterface. Both
 * Parcels go back to the pool in a finally block, so a RemoteException from transact does not leak
 * them.
 */
package com.google.android.gms.maps.internal;

import android.location.Location;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.GroundOverlayOptions;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.TileOverlayOptions;
import com.google.android.gms.maps.model.internal.BitmapHolder;
import com.google.android.gms.maps.model.internal.CircleDelegate;
import com.google.android.gms.maps.model.internal.CircleDelegateStub;
import com.google.android.gms.maps.model.internal.CircleOptionsDelegate;
import com.google.android.gms.maps.model.internal.GroundOverlayDelegateStub;
import com.google.android.gms.maps.model.internal.IIndoorBuildingDelegate;
import com.google.android.gms.maps.model.internal.IMarkerDelegate;
import com.google.android.gms.maps.model.internal.IndoorBuildingDelegateStub;
import com.google.android.gms.maps.model.internal.MarkerDelegateStub;
import com.google.android.gms.maps.model.internal.PolygonDelegate;
import com.google.android.gms.maps.model.internal.PolygonDelegateStub;
import com.google.android.gms.maps.model.internal.PolylineDelegate;
import com.google.android.gms.maps.model.internal.PolylineDelegateStub;
import com.google.android.gms.maps.model.internal.TileOverlayDelegate;
import com.google.android.gms.maps.model.internal.TileOverlayDelegateStub;
import com.google.android.gms.maps.model.internal.VersionedBundle;
import com.google.android.gms.dynamic.IObjectWrapper;

/**
 * Binder proxy that forwards map delegate calls to a remote implementation.
 */
class MapDelegateProxy implements MapDelegate
{
    /**
     * The only state: the binder every transaction goes through. It is set once in the constructor
     * and never reassigned, so all calls on one proxy reach the same remote object.
     */
    private IBinder remote;

    /**
     * Stores the binder as given; nothing is checked here, so a dead or wrong binder only shows up
     * when the first transact fails.
     */
    MapDelegateProxy(IBinder iBinder)
    {
        remote = iBinder;
    }

    /**
     * Asks the remote side for the current camera position; returns null when the reply carries no
     * position.
     */
    @Override
    public CameraPosition getCameraPosition()
        throws RemoteException
    {
        CameraPosition position = null;
        // The first Parcel is the request and the second receives the reply; both come from the
        // Parcel pool and must be recycled exactly once.
        Parcel obtain = Parcel.obtain();
        Parcel parcel = Parcel.obtain();
        try
        {
            // The descriptor is written first so the receiving side can check that the request is
            // meant for this interface before it reads any argument.
            obtain.writeInterfaceToken("com.google.android.gms.maps.internal.IGoogleMapDelegate");
            // Flags 0 makes this a synchronous two-way call, so the reply Parcel is filled by the
            // time transact returns; code 1 must match the code the remote side dispatches on.
            remote.transact(1, obtain, parcel, 0);
            // Rethrows an exception the remote side wrote into the reply; this must come before
            // any read, because the result follows the exception header.
            parcel.readException();
            // A presence flag precedes the value: a reply of [0] yields null, and [1, position
            // fields] yields a new CameraPosition built from the rest of the reply.
            if(parcel.readInt() != 0)
                position = CameraPosition.CREATOR.createFromParcel(parcel);
            return position;
        }
        finally
        {
            // Runs on both the normal return and an exception, so neither Parcel is left out of
            // the pool; neither may be touched after this point.
            parcel.recycle();
            obtain.recycle();
        }
    }

    /**
     * Sends the tile overlay options and returns the delegate for the overlay the remote side
     * created.
     */
    @Override
    public TileOverlayDelegate addTileOverlay(TileOverlayOptions tileoverlayoptions)
        throws RemoteException
    {
        Parcel obtain = Parcel.obtain();
        Parcel parcel = Parcel.obtain();
        try
        {
            obtain.writeInterfaceToken("com.google.android.gms.maps.internal.IGoogleMapDelegate");
            // A null options object is sent as a single 0 with no payload; otherwise a 1 is
            // followed by the options' own fields, and the remote side reads it back in that
            // order.
            if(tileoverlayoptions != null){
                obtain.writeInt(1);
                tileoverlayoptions.writeToParcel(obtain, 0);
            } else
            {
                obtain.writeInt(0);
            }
            // Code 13 selects the tile overlay operation; the request layout written above must be
            // what the remote handler for this code expects.
            remote.transact(13, obtain, parcel, 0);
            parcel.readException();
            // The created overlay comes back as a binder rather than as copied data, so later
            // calls on the returned delegate go to the same remote object.
            IBinder ibinder = parcel.readStrongBinder();
            return TileOverlayDelegateStub.asInterface(ibinder);
        }
        finally
        {
            parcel.recycle();
            obtain.recycle();
        }
    }

    /**
     * Same flag-plus-payload layout as addTileOverlay, sent under code 9; the returned binder is
     * wrapped as a polyline delegate.
     */
    @Override
    public PolylineDelegate addPolyline(PolylineOptions polylineoptions)
        throws RemoteException
    {
        Parcel obtain = Parcel.obtain();
        Parcel parcel = Parcel.obtain();
        try
        {
            obtain.writeInterfaceToken("com.google.android.gms.maps.internal.IGoogleMapDelegate");
            if(polylineoptions != null)
            {
                obtain.writeInt(1);
                polylineoptions.writeToParcel(obtain, 0);
            } else
            {
                obtain.writeInt(0);
            }
            // Code 9; the reply holds only the exception header and one binder.
            remote.transact(9, obtain, parcel, 0);
            parcel.readException();
            IBinder ibinder = parcel.readStrongBinder();
            return PolylineDelegateStub.asInterface(ibinder);
        }
        finally
        {
            parcel.recycle();
            obtain.recycle();
        }
    }

    /**
     * Sends circle options, flagged 1 when present and 0 when null, and wraps the returned binder
     * as a circle delegate.
     */
    @Override
    public CircleDelegate addCircle(CircleOptions circleoptions)
        throws RemoteException
    {
        Parcel obtain = Parcel.obtain();
        Parcel parcel = Parcel.obtain();
        try
        {
            obtain.writeInterfaceToken("com.google.android.gms.maps.internal.IGoogleMapDelegate");
            if(circleoptions != null)
            {
                obtain.writeInt(1);
                circleoptions.writeToParcel(obtain, 0);
            } else
            {
                obtain.writeInt(0);
            }
            // Code 35 is the circle operation; the reply layout is the same as for the other add
            // methods.
            remote.transact(35, obtain, parcel, 0);
            parcel.readException();
            IBinder ibinder = parcel.readStrongBinder();
            return CircleDelegateStub.asInterface(ibinder);
        }
        finally
        {
            parcel.recycle();
            obtain.recycle();
        }
    }

    /**
     * Writes the ground overlay options with the usual presence flag and returns the binder
     * wrapped by the ground overlay stub, typed as CircleOptionsDelegate.
     */
    @Override
    public CircleOptionsDelegate addGroundOverlay(GroundOverlayOptions groundoverlayoptions)
        throws RemoteException
    {
        Parcel obtain = Parcel.obtain();
        Parcel parcel = Parcel.obtain();
        try
        {
            obtain.writeInterfaceToken("com.google.android.gms.maps.internal.IGoogleMapDelegate");
            if(groundoverlayoptions != null)
            {
                obtain.writeInt(1);
                groundoverlayoptions.writeToParcel(obtain, 0);
            } else
            {
                obtain.writeInt(0);
            }
            // Code 12; this variant sends no bitmap holder, unlike addGroundOverlayWithInfo under
            // code 70.
            remote.transact(12, obtain, parcel, 0);
            parcel.readException();
            IBinder ibinder = parcel.readStrongBinder();
            return GroundOverlayDelegateStub.asInterface(ibinder);
        }
        finally
        {
            parcel.recycle();
            obtain.recycle();
        }
    }

    /**
     * Sends the ground overlay options together with a bitmap holder, each under its own presence
     * flag, and returns the wrapped ground overlay binder.
     */
    @Override
    public CircleOptionsDelegate addGroundOverlayWithInfo(GroundOverlayOptions groundoverlayoptions, BitmapHolder optionsholder)
        throws RemoteException
    {
        Parcel obtain = Parcel.obtain();
        Parcel parcel = Parcel.obtain();
        try
        {
            obtain.writeInterfaceToken("com.google.android.gms.maps.internal.IGoogleMapDelegate");
            if(groundoverlayoptions != null)
            {
                obtain.writeInt(1);
                groundoverlayoptions.writeToParcel(obtain, 0);
            } else
            {
                obtain.writeInt(0);
            }
            // The second flag is independent of the first: with options present and a null holder,
            // the request reads [1, options fields, 0].
            if(optionsholder != null)
            {
                obtain.writeInt(1);
                optionsholder.writeToParcel(obtain, 0);
            } else
            {
                obtain.writeInt(0);
            }
            // Code 70; the two flagged values must be written in this order, options before
            // holder, for the remote side to read them correctly.
            remote.transact(70, obtain, parcel, 0);
            parcel.readException();
            IBinder ibinder = parcel.readStrongBinder();
            return GroundOverlayDelegateStub.asInterface(ibinder);
        }
        finally
        {
            parcel.recycle();
            obtain.recycle();
        }
    }

    /**
     * Sends marker options with a presence flag and returns the created marker as a marker
     * delegate wrapped around the returned binder.
     */
    @Override
    public IMarkerDelegate addMarker(MarkerOptions markeroptions)
        throws RemoteException
    {
        Parcel obtain = Parcel.obtain();
        Parcel parcel = Parcel.obtain();
        try
        {
            obtain.writeInterfaceToken("com.google.android.gms.maps.internal.IGoogleMapDelegate");
            if(markeroptions != null)
            {
                obtain.writeInt(1);
                markeroptions.writeToParcel(obtain, 0);
            } else
            {
                obtain.writeInt(0);
            }
            // Code 11; addMarkerWithInfo uses code 68 and adds a flagged bitmap holder after the
            // options.
            remote.transact(11, obtain, parcel, 0);
            parcel.readException();
            IBinder ibinder = parcel.readStrongBinder();
            return MarkerDelegateStub.asInterface(ibinder);
        }
        finally
        {
            parcel.recycle();
            obtain.recycle();
        }
    }

    /**
     * Like addMarker, but a bitmap holder follows the options, each preceded by its own 1/0 flag.
     */
    @Override
    public IMarkerDelegate addMarkerWithInfo(MarkerOptions markeroptions, BitmapHolder bitmapholder)
        throws RemoteException
    {
        Parcel obtain = Parcel.obtain();
        Parcel parcel = Parcel.obtain();
        try
        {
            obtain.writeInterfaceToken("com.google.android.gms.maps.internal.IGoogleMapDelegate");
            if(markeroptions != null)
            {
                obtain.writeInt(1);
                markeroptions.writeToParcel(obtain, 0);
            } else
            {
                obtain.writeInt(0);
            }
            // Written after the options; with both arguments null the request body is just [0, 0].
            if(bitmapholder != null)
            {
                obtain.writeInt(1);
                bitmapholder.writeToParcel(obtain, 0);
            } else
            {
                obtain.writeInt(0);
            }
            // Code 68; the reply is read the same way as in addMarker.
            remote.transact(68, obtain, parcel, 0);
            parcel.readException();
            IBinder ibinder = parcel.readStrongBinder();
            return MarkerDelegateStub.asInterface(ibinder);
        }
        finally
        {
            parcel.recycle();
            obtain.recycle();
        }
    }

    /**
     * Sends polygon options with a presence flag and wraps the returned binder as a polygon
     * delegate.
     */
    @Override
    public PolygonDelegate addPolygon(PolygonOptions polygonoptions)
        throws RemoteException
    {
        Parcel obtain = Parcel.obtain();
        Parcel parcel = Parcel.obtain();
        try
        {
            obtain.writeInterfaceToken("com.google.android.gms.maps.internal.IGoogleMapDelegate");
            if(polygonoptions != null)
            {
                obtain.writeInt(1);
                polygonoptions.writeToParcel(obtain, 0);
            } else
            {
                obtain.writeInt(0);
            }
            // Code 10; as with the other add methods, nothing but the binder is read from the
            // reply.
            remote.transact(10, obtain, parcel, 0);
            parcel.readException();
            IBinder ibinder = parcel.readStrongBinder();
            return PolygonDelegateStub.asInterface(ibinder);
        }
        finally
        {
            parcel.recycle();
            obtain.recycle();
        }
    }

    /**
     * Sends the map type as one int; the value is passed on unchecked, so any range rule is up to
     * the remote side.
     */
    @Override
    public void setMapType(int maptype)
        throws RemoteException
    {
        Parcel obtain = Parcel.obtain();
        Parcel parcel = Parcel.obtain();
        try
        {
            obtain.writeInterfaceToken("com.google.android.gms.maps.internal.IGoogleMapDelegate");
            // Written as a plain int with no presence flag, because an int cannot be null.
            obtain.writeInt(maptype);
            remote.transact(16, obtain, parcel, 0);
            parcel.readException();
        }
        finally
        {
            parcel.recycle();
            obtain.recycle();
        }
    }

    /**
     * Sends four padding values; the remote side reads them by position, so they must keep the
     * order i, j, k, l.
     */
    @Override
    public void setPadding(int i, int j, int k, int l)
        throws RemoteException
    {
        Parcel obtain = Parcel.obtain();
        Parcel parcel = Parcel.obtain();
        try
        {
            obtain.writeInterfaceToken("com.google.android.gms.maps.internal.IGoogleMapDelegate");
            // Example: setPadding(10, 20, 30, 40) gives the request [descriptor, 10, 20, 30, 40]
            // under code 39.
            obtain.writeInt(i);
            obtain.writeInt(j);
            obtain.writeInt(k);
            obtain.writeInt(l);
            remote.transact(39, obtain, parcel, 0);
            parcel.readException();
        }
        finally
        {
            parcel.recycle();
            obtain.recycle();
        }
    }

    /**
     * Forwards the creation step with an optional saved-state Bundle; nothing is read from the
     * reply beyond the exception header.
     */
    @Override
    public void onCreate(Bundle bundle)
        throws RemoteException
    {
        Parcel obtain = Parcel.obtain();
        Parcel parcel = Parcel.obtain();
        try
        {
            obtain.writeInterfaceToken("com.google.android.gms.maps.internal.IGoogleMapDelegate");
            // A null bundle is sent as 0 so the remote side can tell a first start from a restore
            // carrying saved state.
            if(bundle != null)
            {
                obtain.writeInt(1);
                bundle.writeToParcel(obtain, 0);
            } else
            {
                obtain.writeInt(0);
            }
            remote.transact(54, obtain, parcel, 0);
            parcel.readException();
        }
        finally
        {
            parcel.recycle();
            obtain.recycle();
        }
    }

    /**
     * Sends the wrapper's binder under code 4; moveCameraCallback does the same under code 5.
     */
    @Override
    public void moveCamera(IObjectWrapper iobjectwrapper)
        throws RemoteException
    {
        Parcel obtain = Parcel.obtain();
        Parcel parcel = Parcel.obtain();
        try
        {
            obtain.writeInterfaceToken("com.google.android.gms.maps.internal.IGoogleMapDelegate");
            // A null wrapper is sent as a null binder rather than being rejected here, so the
            // remote side decides what a missing argument means.
            IBinder ibinder = null;
            if(iobjectwrapper != null)
                ibinder = iobjectwrapper.asBinder();
            // A strong binder passes a reference to the wrapper itself, not a copy of its
            // contents.
            obtain.writeStrongBinder(ibinder);
            remote.transact(4, obtain, parcel, 0);
            parcel.readException();
        }
        finally
        {
            parcel.recycle();
            obtain.recycle();
        }
    }

    /**
     * Sends a wrapper binder, an int and a callback binder in that order under code 7; either
     * binder may be null.
     */
    @Override
    public void setLocationSourceWithTag(IObjectWrapper iobjectwrapper, int i, CancelableCallback cancelablecallback)
        throws RemoteException
    {
        Parcel obtain = Parcel.obtain();
        Parcel parcel = Parcel.obtain();
        try
        {
            obtain.writeInterfaceToken("com.google.android.gms.maps.internal.IGoogleMapDelegate");
            IBinder ibinder = null;
            if(iobjectwrapper != null)
                ibinder = iobjectwrapper.asBinder();
            obtain.writeStrongBinder(ibinder);
            // The int sits between the two binders; writing it elsewhere would shift every value
            // the remote side reads after it.
            obtain.writeInt(i);
            IBinder ibinder1 = null;
            if(cancelablecallback != null)
                ibinder1 = cancelablecallback.asBinder();
            obtain.writeStrongBinder(ibinder1);
            remote.transact(7, obtain, parcel, 0);
            parcel.readException();
        }
        finally
        {
            parcel.recycle();
            obtain.recycle();
        }
    }

    /**
     * Same as setLocationSourceWithTag without the int, sent under code 6: two strong binders,
     * either of which may be null.
     */
    @Override
    public void setLocationSource(IObjectWrapper iobjectwrapper, CancelableCallback cancelablecallback)
        throws RemoteException
    {
        Parcel obtain = Parcel.obtain();
        Parcel parcel = Parcel.obtain();
        IBinder ibinder1;
        IBinder ibinder;
        // Set to null before the try so a null callback is written as a null binder.
        ibinder1 = null;
        try
        {
            obtain.writeInterfaceToken("com.google.android.gms.maps.internal.IGoogleMapDelegate");
            ibinder = null;
            if(iobjectwrapper != null)
                ibinder = iobjectwrapper.asBinder();
            obtain.writeStrongBinder(ibinder);
            if(cancelablecallback != null){
                ibinder1 = cancelablecallback.asBinder();
            }

            obtain.writeStrongBinder(ibinder1);
            remote.transact(6, obtain, parcel, 0);
            parcel.readException();
        }
        finally
        {
            parcel.recycle();
            obtain.recycle();
        }
    }

    /**
     * Registers the provider by sending its binder under code 33; passing null sends a null
     * binder.
     */
    @Override
    public void setInfoWindowProvider(InfoWindowProvider infowindowprovider)
        throws RemoteException
    {
        Parcel obtain = Parcel.obtain();
        Parcel parcel = Parcel.obtain();
        try
        {
            obtain.writeInterfaceToken("com.google.android.gms.maps.internal.IGoogleMapDelegate");
            IBinder ibinder = null;
            if(infowindowprovider != null)
                ibinder = infowindowprovider.asBinder();
            obtain.writeStrongBinder(ibinder);
            remote.transact(33, obtain, parcel, 0);
            parcel.readException();
        }
        finally
        {
            parcel.recycle();
            obtain.recycle();
        }
    }

    /**
     * Sends the listener's binder under code 69, so the remote side can call back into this
     * process through it; null is sent as a null binder.
     */
    @Override
    public void setOnMarkerClickListener(MarkerClickListener markerclicklistener)
        throws RemoteException
    {
        Parcel obtain = Parcel.obtain();
        Parcel parcel = Parcel.obtain();
        try
        {
            obtain.writeInterfaceToken("com.google.android.gms.maps.internal.IGoogleMapDelegate");
            IBinder ibinder = null;
            if(markerclicklistener != null)
                ibinder = markerclicklistener.asBinder();
            obtain.writeStrongBinder(ibinder);
            remote.transact(69, obtain, parcel, 0);
            parcel.readException();
        }
        finally
        {
            parcel.recycle();
            obtain.recycle();
        }
    }

    /**
     * Sends the listener's binder under code 27, with the same null handling as the other listener
     * setters.
     */
    @Override
    public void setOnMapClickListener(MapClickListener mapclicklistener)
        throws RemoteException
    {
        Parcel obtain = Parcel.obtain();
        Parcel parcel = Parcel.obtain();
        try
        {
            obtain.writeInterfaceToken("com.google.android.gms.maps.internal.IGoogleMapDelegate");
            IBinder ibinder = null;
            if(mapclicklistener != null)
                ibinder = mapclicklistener.asBinder();
            obtain.writeStrongBinder(ibinder);
            remote.transact(27, obtain, parcel, 0);
            parcel.readException();
        }
        finally
        {
            parcel.recycle();
            obtain.recycle();
        }
    }

    /**
     * Sends the listener's binder under code 45; a null listener is sent as a null binder.
     */
    @Override
    public void setOnMapLongClickListener(MapLongClickListener maplongclicklistener)
        throws RemoteException
    {
        Parcel obtain = Parcel.obtain();
        Parcel parcel = Parcel.obtain();
        try
        {
            obtain.writeInterfaceToken("com.google.android.gms.maps.internal.IGoogleMapDelegate");
            IBinder ibinder = null;
            if(maplongclicklistener != null)
                ibinder = maplongclicklistener.asBinder();
            obtain.writeStrongBinder(ibinder);
            remote.transact(45, obtain, parcel, 0);
            parcel.readException();
        }
        finally
        {
            parcel.recycle();
            obtain.recycle();
        }
    }

    /**
     * Sends the listener's binder under code 32, null allowed.
     */
    @Override
    public void setOnInfoWindowClickListener(InfoWindowClickListener infowindowclicklistener)
        throws RemoteException
    {
        Parcel obtain = Parcel.obtain();
        Parcel parcel = Parcel.obtain();
        try
        {
            obtain.writeInterfaceToken("com.google.android.gms.maps.internal.IGoogleMapDelegate");
            IBinder ibinder = null;
            if(infowindowclicklistener != null)
                ibinder = infowindowclicklistener.asBinder();
            obtain.writeStrongBinder(ibinder);
            remote.transact(32, obtain, parcel, 0);
            parcel.readException();
        }
        finally
        {
            parcel.recycle();
            obtain.recycle();
        }
    }

    /**
     * Takes an OnMapClickListener and sends its binder under code 28; the argument's type, not
     * this method's name, decides what is passed.
     */
    @Override
    public void setOnMarkerDragListener(OnMapClickListener markerdraglistener)
        throws RemoteException
    {
        Parcel obtain = Parcel.obtain();
        Parcel parcel = Parcel.obtain();
        try
        {
            obtain.writeInterfaceToken("com.google.android.gms.maps.internal.IGoogleMapDelegate");
            IBinder ibinder = null;
            if(markerdraglistener != null)
                ibinder = markerdraglistener.asBinder();
            obtain.writeStrongBinder(ibinder);
            remote.transact(28, obtain, parcel, 0);
            parcel.readException();
        }
        finally
        {
            parcel.recycle();
            obtain.recycle();
        }
    }

    /**
     * Takes an OnMapLoadedCallback and sends its binder under code 42; a null argument becomes a
     * null binder.
     */
    @Override
    public void setOnMyLocationChangeListener(OnMapLoadedCallback onmaploadedcallback)
        throws RemoteException
    {
        Parcel obtain = Parcel.obtain();
        Parcel parcel = Parcel.obtain();
        try
        {
            obtain.writeInterfaceToken("com.google.android.gms.maps.internal.IGoogleMapDelegate");
            IBinder ibinder = null;
            if(onmaploadedcallback != null)
                ibinder = onmaploadedcallback.asBinder();
            obtain.writeStrongBinder(ibinder);
            remote.transact(42, obtain, parcel, 0);
            parcel.readException();
        }
        finally
        {
            parcel.recycle();
            obtain.recycle();
        }
    }

    /**
     * Takes an OnMapLongClickListener and sends its binder under code 29.
     */
    @Override
    public void setOnPolygonClickListener(OnMapLongClickListener onmaplongclicklistener)
        throws RemoteException
    {
        Parcel obtain = Parcel.obtain();
        Parcel parcel = Parcel.obtain();
        try
        {
            obtain.writeInterfaceToken("com.google.android.gms.maps.internal.IGoogleMapDelegate");
            IBinder ibinder = null;
            if(onmaplongclicklistener != null)
                ibinder = onmaplongclicklistener.asBinder();
            obtain.writeStrongBinder(ibinder);
            remote.transact(29, obtain, parcel, 0);
            parcel.readException();
        }
        finally
        {
            parcel.recycle();
            obtain.recycle();
        }
    }

    /**
     * Takes an OnMapReadyCallback and sends its binder under code 53.
     */
    @Override
    public void setOnPolylineClickListener(OnMapReadyCallback onmapreadycallback)
        throws RemoteException
    {
        Parcel obtain = Parcel.obtain();
        Parcel parcel = Parcel.obtain();
        try
        {
            obtain.writeInterfaceToken("com.google.android.gms.maps.internal.IGoogleMapDelegate");
            IBinder ibinder = null;
            if(onmapreadycallback != null)
                ibinder = onmapreadycallback.asBinder();
            obtain.writeStrongBinder(ibinder);
            remote.transact(53, obtain, parcel, 0);
            parcel.readException();
        }
        finally
        {
            parcel.recycle();
            obtain.recycle();
        }
    }

    /**
     * Takes an OnMarkerClickListener and sends its binder under code 30.
     */
    @Override
    public void setOnCircleClickListener(OnMarkerClickListener onmarkerclicklistener)
        throws RemoteException
    {
        Parcel obtain = Parcel.obtain();
        Parcel parcel = Parcel.obtain();
        try
        {
            obtain.writeInterfaceToken("com.google.android.gms.maps.internal.IGoogleMapDelegate");
            IBinder ibinder = null;
            if(onmarkerclicklistener != null)
                ibinder = onmarkerclicklistener.asBinder();
            obtain.writeStrongBinder(ibinder);
            remote.transact(30, obtain, parcel, 0);
            parcel.readException();
        }
        finally
        {
            parcel.recycle();
            obtain.recycle();
        }
    }

    /**
     * Takes an OnMarkerDragListener and sends its binder under code 31.
     */
    @Override
    public void setOnGroundOverlayClickListener(OnMarkerDragListener onmarkerdraglistener)
        throws RemoteException
    {
        Parcel obtain = Parcel.obtain();
        Parcel parcel = Parcel.obtain();
        try
        {
            obtain.writeInterfaceToken("com.google.android.gms.maps.internal.IGoogleMapDelegate");
            IBinder ibinder = null;
            if(onmarkerdraglistener != null)
                ibinder = onmarkerdraglistener.asBinder();
            obtain.writeStrongBinder(ibinder);
            remote.transact(31, obtain, parcel, 0);
            parcel.readException();
        }
        finally
        {
            parcel.recycle();
            obtain.recycle();
        }
    }

    /**
     * Takes a BooleanQuery and sends its binder under code 37; nothing is read from the reply
     * beyond the exception header.
     */
    @Override
    public void setOnMyLocationButtonListener(BooleanQuery booleanquery)
        throws RemoteException
    {
        Parcel obtain = Parcel.obtain();
        Parcel parcel = Parcel.obtain();
        try
        {
            obtain.writeInterfaceToken("com.google.android.gms.maps.internal.IGoogleMapDelegate");
            IBinder ibinder = null;
            if(booleanquery != null)
                ibinder = booleanquery.asBinder();
            obtain.writeStrongBinder(ibinder);
            remote.transact(37, obtain, parcel, 0);
            parcel.readException();
        }
        finally
        {
            parcel.recycle();
            obtain.recycle();
        }
    }

    /**
     * Takes an OnMyLocationChangeListener and sends its binder under code 36.
     */
    @Override
    public void setOnIndoorStateListener(OnMyLocationChangeListener onmylocationchangelistener)
        throws RemoteException
    {
        Parcel obtain = Parcel.obtain();
        Parcel parcel = Parcel.obtain();
        try
        {
            obtain.writeInterfaceToken("com.google.android.gms.maps.internal.IGoogleMapDelegate");
            IBinder ibinder = null;
            if(onmylocationchangelistener != null)
                ibinder = onmylocationchangelistener.asBinder();
            obtain.writeStrongBinder(ibinder);
            remote.transact(36, obtain, parcel, 0);
            parcel.readException();
        }
        finally
        {
            parcel.recycle();
            obtain.recycle();
        }
    }

    /**
     * Sends two binders, the listener first and the wrapper second, under code 38; either may be
     * null.
     */
    @Override
    public void setInfoWindowAdapter(OnSnapshotReadyListener onsnapshotreadylistener, IObjectWrapper iobjectwrapper)
        throws RemoteException
    {
        Parcel obtain = Parcel.obtain();
        Parcel parcel = Parcel.obtain();
        try
        {
            IBinder ibinder1;
            obtain.writeInterfaceToken("com.google.android.gms.maps.internal.IGoogleMapDelegate");
            IBinder ibinder = null;
            if(onsnapshotreadylistener != null)
                ibinder = onsnapshotreadylistener.asBinder();
            obtain.writeStrongBinder(ibinder);
            ibinder1 = null;
            if(iobjectwrapper != null)
                ibinder1 = iobjectwrapper.asBinder();
            // Written after the listener's binder; the remote side reads the two binders by
            // position.
            obtain.writeStrongBinder(ibinder1);
            remote.transact(38, obtain, parcel, 0);
            parcel.readException();
        }
        finally
        {
            parcel.recycle();
            obtain.recycle();
        }
    }

    /**
     * Sends the listener's binder under code 24, null allowed.
     */
    @Override
    public void setOnMapLoadedListener(OnMapLoadedListener onmaploadedlistener)
        throws RemoteException
    {
        Parcel obtain = Parcel.obtain();
        Parcel parcel = Parcel.obtain();
        try
        {
            obtain.writeInterfaceToken("com.google.android.gms.maps.internal.IGoogleMapDelegate");
            IBinder ibinder = null;
            if(onmaploadedlistener != null)
                ibinder = onmaploadedlistener.asBinder();
            obtain.writeStrongBinder(ibinder);
            remote.transact(24, obtain, parcel, 0);
            parcel.readException();
        }
        finally
        {
            parcel.recycle();
            obtain.recycle();
        }
    }

    /**
     * Sends a VersionedBundle under code 64 with a 1/0 presence flag; nothing but the exception
     * header comes back.
     */
    @Override
    public void removeOverlay(VersionedBundle versionedbundle)
        throws RemoteException
    {
        Parcel obtain;
        Parcel parcel;
        obtain = Parcel.obtain();
        parcel = Parcel.obtain();
        try{
            obtain.writeInterfaceToken("com.google.android.gms.maps.internal.IGoogleMapDelegate");
            if(versionedbundle != null)
            {
                obtain.writeInt(1);
                versionedbundle.writeToParcel(obtain, 0);
            } else
            {
                obtain.writeInt(0);
            }
            remote.transact(64, obtain, parcel, 0);
            parcel.readException();

        }
        finally{
            parcel.recycle();
            obtain.recycle();
        }
    }

    /**
     * Sends a flagged bundle, an int and a callback binder in that order under code 67.
     */
    @Override
    public void setOverlayCallbackWithTag(VersionedBundle versionedbundle, int i, CancelableCallback cancelablecallback)
        throws RemoteException
    {
        Parcel obtain = Parcel.obtain();
        Parcel parcel = Parcel.obtain();
        try
        {
            obtain.writeInterfaceToken("com.google.android.gms.maps.internal.IGoogleMapDelegate");
            IBinder ibinder = null;
            if(versionedbundle != null)
            {
                obtain.writeInt(1);
                versionedbundle.writeToParcel(obtain, 0);
            } else
            {
                obtain.writeInt(0);
            }
            // Follows the flagged bundle, so with a null bundle the request body reads [0, i,
            // callback binder].
            obtain.writeInt(i);
            if(cancelablecallback != null)
                ibinder = cancelablecallback.asBinder();
            obtain.writeStrongBinder(ibinder);
            remote.transact(67, obtain, parcel, 0);
            parcel.readException();
        }
        finally
        {
            parcel.recycle();
            obtain.recycle();
        }
    }

    /**
     * Same layout as setOverlayCallbackWithTag without the int, sent under code 66.
     */
    @Override
    public void setOverlayCallback(VersionedBundle versionedbundle, CancelableCallback cancelablecallback)
        throws RemoteException
    {
        Parcel obtain = Parcel.obtain();
        Parcel parcel = Parcel.obtain();
        try
        {
            obtain.writeInterfaceToken("com.google.android.gms.maps.internal.IGoogleMapDelegate");
            IBinder ibinder = null;
            if(versionedbundle != null)
            {
                obtain.writeInt(1);
                versionedbundle.writeToParcel(obtain, 0);
            } else
            {
                obtain.writeInt(0);
            }
            // The callback binder is always written, as null when no callback is given, so the
            // remote side always finds one binder after the bundle.
            if(cancelablecallback != null)
                ibinder = cancelablecallback.asBinder();
            obtain.writeStrongBinder(ibinder);
            remote.transact(66, obtain, parcel, 0);
            parcel.readException();
        }
        finally
        {
            parcel.recycle();
            obtain.recycle();
        }
    }

    /**
     * Sends the style as a single string under code 61.
     */
    @Override
    public void setMapStyle(String s)
        throws RemoteException
    {
        Parcel obtain = Parcel.obtain();
        Parcel parcel = Parcel.obtain();
        try
        {
            obtain.writeInterfaceToken("com.google.android.gms.maps.internal.IGoogleMapDelegate");
            // A null string is written as the Parcel's null marker and not as an empty string, so
            // the remote side can tell the two apart.
            obtain.writeString(s);
            remote.transact(61, obtain, parcel, 0);
            parcel.readException();
        }
        finally
        {
            parcel.recycle();
            obtain.recycle();
        }
    }

    /**
     * Sends the traffic setting under code 18; isTrafficEnabled reads it back under code 17.
     */
    @Override
    public void setTrafficEnabled(boolean flag)
        throws RemoteException
    {
        Parcel obtain = Parcel.obtain();
        Parcel parcel = Parcel.obtain();
        try
        {
            obtain.writeInterfaceToken("com.google.android.gms.maps.internal.IGoogleMapDelegate");
            // Booleans travel as ints: true is written as 1 and false as 0.
            obtain.writeInt(((flag) ? 1 : 0));
            remote.transact(18, obtain, parcel, 0);
            parcel.readException();

        }
        finally
        {
            parcel.recycle();
            obtain.recycle();
        }
    }

    /**
     * Returns the binder given to the constructor, so this proxy can itself be written into
     * another Parcel as a strong binder.
     */
    @Override
    public IBinder asBinder()
    {
        return remote;
    }

    /**
     * Requests the minimum zoom under code 2 and returns the float read from the reply.
     */
    @Override
    public float getMinZoomLevel()
        throws RemoteException
    {
        Parcel obtain = Parcel.obtain();
        Parcel parcel = Parcel.obtain();
        try
        {
            obtain.writeInterfaceToken("com.google.android.gms.maps.internal.IGoogleMapDelegate");
            remote.transact(2, obtain, parcel, 0);
            parcel.readException();
            // The float follows the exception header directly, with no presence flag, since a
            // float cannot be null.
            return parcel.readFloat();
        }
        finally
        {
            parcel.recycle();
            obtain.recycle();
        }
    }

    /**
     * Sends the caller's Bundle under code 60, then refills that same Bundle with the state the
     * remote side writes back.
     */
    @Override
    public void onSaveInstanceState(Bundle bundle)
        throws RemoteException
    {
        Parcel obtain = Parcel.obtain();
        Parcel parcel = Parcel.obtain();
        try
        {
            obtain.writeInterfaceToken("com.google.android.gms.maps.internal.IGoogleMapDelegate");
            if(bundle != null)
            {
                obtain.writeInt(1);
                bundle.writeToParcel(obtain, 0);
            } else
            {
                obtain.writeInt(0);
            }
            remote.transact(60, obtain, parcel, 0);
            parcel.readException();
            // A nonzero flag means the reply carries bundle data, which readFromParcel loads into
            // the caller's object so that the caller sees the saved state; a 0 leaves the bundle
            // as it was sent.
            if(parcel.readInt() != 0)
                bundle.readFromParcel(parcel);
        }
        finally
        {
            parcel.recycle();
            obtain.recycle();
        }
    }

    /**
     * Same as moveCamera but under code 5: one strong binder for the wrapper, null allowed.
     */
    @Override
    public void moveCameraCallback(IObjectWrapper iobjectwrapper)
        throws RemoteException
    {
        Parcel obtain = Parcel.obtain();
        Parcel parcel = Parcel.obtain();
        try
        {
            obtain.writeInterfaceToken("com.google.android.gms.maps.internal.IGoogleMapDelegate");
            IBinder ibinder = null;
            if(iobjectwrapper != null)
                ibinder = iobjectwrapper.asBinder();
            obtain.writeStrongBinder(ibinder);
            remote.transact(5, obtain, parcel, 0);
            parcel.readException();
        }
        finally
        {
            parcel.recycle();
            obtain.recycle();
        }
    }

    /**
     * Sends a flagged VersionedBundle under code 65, with the same layout as removeOverlay under
     * code 64.
     */
    @Override
    public void removeOverlayById(VersionedBundle versionedbundle)
        throws RemoteException
    {
        Parcel obtain = Parcel.obtain();
        Parcel parcel = Parcel.obtain();
        try
        {
            obtain.writeInterfaceToken("com.google.android.gms.maps.internal.IGoogleMapDelegate");
            if(versionedbundle != null)
            {
                obtain.writeInt(1);
                versionedbundle.writeToParcel(obtain, 0);
            } else
            {
                obtain.writeInt(0);
            }
            remote.transact(65, obtain, parcel, 0);
            parcel.readException();
        }
        finally
        {
            parcel.recycle();
            obtain.recycle();
        }
    }

    /**
     * Sends the flag as 1 or 0 under code 20 and returns the remote side's boolean answer, which
     * can differ from the value requested.
     */
    @Override
    public boolean setMyLocationEnabled(boolean flag)
        throws RemoteException
    {
        Parcel obtain = Parcel.obtain();
        Parcel parcel = Parcel.obtain();
        try
        {
            obtain.writeInterfaceToken("com.google.android.gms.maps.internal.IGoogleMapDelegate");
            obtain.writeInt(((flag) ? 1 : 0));
            remote.transact(20, obtain, parcel, 0);
            parcel.readException();
            // Any nonzero int counts as true, so a reply of 2 reads the same as 1.
            return parcel.readInt() != 0;
        }
        finally
        {
            parcel.recycle();
            obtain.recycle();
        }
    }

    /**
     * Requests the maximum zoom under code 3 and returns the float from the reply; it pairs with
     * getMinZoomLevel under code 2.
     */
    @Override
    public float getMaxZoomLevel()
        throws RemoteException
    {
        Parcel obtain = Parcel.obtain();
        Parcel parcel = Parcel.obtain();
        try
        {
            obtain.writeInterfaceToken("com.google.android.gms.maps.internal.IGoogleMapDelegate");
            remote.transact(3, obtain, parcel, 0);
            parcel.readException();
            return parcel.readFloat();
        }
        finally
        {
            parcel.recycle();
            obtain.recycle();
        }
    }

    /**
     * Sends the buildings setting as 1/0 under code 22; isBuildingsEnabled reads it back under
     * code 21.
     */
    @Override
    public void setBuildingsEnabled(boolean flag)
        throws RemoteException
    {
        Parcel obtain = Parcel.obtain();
        Parcel parcel = Parcel.obtain();
        try
        {
            obtain.writeInterfaceToken("com.google.android.gms.maps.internal.IGoogleMapDelegate");
            obtain.writeInt(((flag) ? 1 : 0));
            remote.transact(22, obtain, parcel, 0);
            parcel.readException();

        }
        finally
        {
            parcel.recycle();
            obtain.recycle();
        }
    }

    /**
     * Asks the remote side to clear the map under code 8; nothing beyond the exception header is
     * read.
     */
    @Override
    public void clear()
        throws RemoteException
    {
        // Here the names are the other way round: parcel is the request and obtain receives the
        // reply.
        Parcel parcel;
        Parcel obtain;
        parcel = Parcel.obtain();
        obtain = Parcel.obtain();
        try
        {
            parcel.writeInterfaceToken("com.google.android.gms.maps.internal.IGoogleMapDelegate");
            remote.transact(8, parcel, obtain, 0);
            obtain.readException();
        }
        finally
        {
            // The reply is recycled before the request, which is the reverse of the other methods;
            // both still go back to the pool.
            obtain.recycle();
            parcel.recycle();
        }
    }

    /**
     * Sends the indoor setting as 1/0 under code 41; isIndoorEnabled reads it back under code 40.
     */
    @Override
    public void setIndoorEnabled(boolean flag)
        throws RemoteException
    {
        Parcel obtain = Parcel.obtain();
        Parcel parcel = Parcel.obtain();
        try
        {
            obtain.writeInterfaceToken("com.google.android.gms.maps.internal.IGoogleMapDelegate");
            obtain.writeInt(((flag) ? 1 : 0));
            remote.transact(41, obtain, parcel, 0);
            parcel.readException();

        }
        finally{
            parcel.recycle();
            obtain.recycle();
        }
    }

    /**
     * Sends only the descriptor under code 14; the call has no arguments and no result.
     */
    @Override
    public void stopAnimation()
        throws RemoteException
    {
        Parcel obtain = Parcel.obtain();
        Parcel parcel = Parcel.obtain();
        try
        {
            obtain.writeInterfaceToken("com.google.android.gms.maps.internal.IGoogleMapDelegate");
            remote.transact(14, obtain, parcel, 0);
            parcel.readException();
        }
        finally
        {
            parcel.recycle();
            obtain.recycle();
        }
    }

    /**
     * Requests the map type under code 15; the counterpart of setMapType under code 16.
     */
    @Override
    public int getMapType()
        throws RemoteException
    {
        Parcel obtain = Parcel.obtain();
        Parcel parcel = Parcel.obtain();
        try
        {
            obtain.writeInterfaceToken("com.google.android.gms.maps.internal.IGoogleMapDelegate");
            remote.transact(15, obtain, parcel, 0);
            parcel.readException();
            // Returned as read, with no flag and no range check.
            return parcel.readInt();
        }
        finally
        {
            parcel.recycle();
            obtain.recycle();
        }
    }

    /**
     * Reads the traffic setting under code 17; any nonzero int in the reply means true.
     */
    @Override
    public boolean isTrafficEnabled()
        throws RemoteException
    {
        Parcel obtain = Parcel.obtain();
        Parcel parcel = Parcel.obtain();
        try
        {
            obtain.writeInterfaceToken("com.google.android.gms.maps.internal.IGoogleMapDelegate");
            remote.transact(17, obtain, parcel, 0);
            parcel.readException();
            return parcel.readInt() != 0;
        }
        finally
        {
            parcel.recycle();
            obtain.recycle();
        }
    }

    /**
     * Reads the my-location setting under code 19; any nonzero reply int means true.
     */
    @Override
    public boolean isMyLocationEnabled()
        throws RemoteException
    {
        Parcel obtain = Parcel.obtain();
        Parcel parcel = Parcel.obtain();
        try
        {
            obtain.writeInterfaceToken("com.google.android.gms.maps.internal.IGoogleMapDelegate");
            remote.transact(19, obtain, parcel, 0);
            parcel.readException();
            return parcel.readInt() != 0;
        }
        finally
        {
            parcel.recycle();
            obtain.recycle();
        }
    }

    /**
     * Reads the buildings setting under code 21, converting the reply int to a boolean.
     */
    @Override
    public boolean isBuildingsEnabled()
        throws RemoteException
    {
        Parcel obtain = Parcel.obtain();
        Parcel parcel = Parcel.obtain();
        try
        {
            obtain.writeInterfaceToken("com.google.android.gms.maps.internal.IGoogleMapDelegate");
            remote.transact(21, obtain, parcel, 0);
            parcel.readException();
            return parcel.readInt() != 0;
        }
        finally
        {
            parcel.recycle();
            obtain.recycle();
        }
    }

    /**
     * Requests the current location under code 23; returns null when the reply carries none.
     */
    @Override
    public Location getMyLocation()
        throws RemoteException
    {
        Parcel obtain = Parcel.obtain();
        Parcel parcel = Parcel.obtain();
        try
        {
            obtain.writeInterfaceToken("com.google.android.gms.maps.internal.IGoogleMapDelegate");
            remote.transact(23, obtain, parcel, 0);
            parcel.readException();
            Location location = null;
            // As in getCameraPosition, a 0 flag means no location follows and the method returns
            // null, while a nonzero flag is followed by the Location's fields.
            if(parcel.readInt() != 0){
                location = (Location)Location.CREATOR.createFromParcel(parcel);
            }
            return location;
        }
        finally
        {
            parcel.recycle();
            obtain.recycle();
        }
    }

    /**
     * Requests the UI settings object under code 25; it comes back as a binder and is wrapped by
     * its stub.
     */
    @Override
    public IUiSettingsDelegate getUiSettings()
        throws RemoteException
    {
        Parcel obtain = Parcel.obtain();
        Parcel parcel = Parcel.obtain();
        try
        {
            obtain.writeInterfaceToken("com.google.android.gms.maps.internal.IGoogleMapDelegate");
            remote.transact(25, obtain, parcel, 0);
            parcel.readException();
            // Because a binder comes back, settings changes made through the returned delegate
            // reach the remote object directly.
            IBinder ibinder = parcel.readStrongBinder();
            return UiSettingsDelegateStub.asInterface(ibinder);
        }
        finally
        {
            parcel.recycle();
            obtain.recycle();
        }
    }

    /**
     * Requests the projection under code 26 and wraps the returned binder in the projection stub.
     */
    @Override
    public IProjectionDelegate getProjection()
        throws RemoteException
    {
        Parcel obtain = Parcel.obtain();
        Parcel parcel = Parcel.obtain();
        try
        {
            obtain.writeInterfaceToken("com.google.android.gms.maps.internal.IGoogleMapDelegate");
            remote.transact(26, obtain, parcel, 0);
            parcel.readException();
            IBinder ibinder = parcel.readStrongBinder();
            return ProjectionDelegateStub.asInterface(ibinder);
        }
        finally
        {
            parcel.recycle();
            obtain.recycle();
        }
    }

    /**
     * Reads the indoor setting under code 40; any nonzero reply int means true.
     */
    @Override
    public boolean isIndoorEnabled()
        throws RemoteException
    {
        Parcel obtain = Parcel.obtain();
        Parcel parcel = Parcel.obtain();
        try
        {
            obtain.writeInterfaceToken("com.google.android.gms.maps.internal.IGoogleMapDelegate");
            remote.transact(40, obtain, parcel, 0);
            parcel.readException();
            return parcel.readInt() != 0;
        }
        finally
        {
            parcel.recycle();
            obtain.recycle();
        }
    }

    /**
     * Requests the focused building under code 44 and wraps the returned binder as an indoor
     * building delegate.
     */
    @Override
    public IIndoorBuildingDelegate getFocusedBuilding()
        throws RemoteException
    {
        Parcel obtain = Parcel.obtain();
        Parcel parcel = Parcel.obtain();
        try
        {
            obtain.writeInterfaceToken("com.google.android.gms.maps.internal.IGoogleMapDelegate");
            remote.transact(44, obtain, parcel, 0);
            parcel.readException();
            IBinder ibinder = parcel.readStrongBinder();
            return IndoorBuildingDelegateStub.asInterface(ibinder);
        }
        finally
        {
            parcel.recycle();
            obtain.recycle();
        }
    }

    /**
     * Forwards the resume step under code 55; the call carries no arguments.
     */
    @Override
    public void onResume()
        throws RemoteException
    {
        Parcel obtain = Parcel.obtain();
        Parcel parcel = Parcel.obtain();
        try
        {
            obtain.writeInterfaceToken("com.google.android.gms.maps.internal.IGoogleMapDelegate");
            remote.transact(55, obtain, parcel, 0);
            parcel.readException();
        }
        finally
        {
            parcel.recycle();
            obtain.recycle();
        }
    }

    /**
     * Forwards the pause step under code 56; no arguments are sent and none are read.
     */
    @Override
    public void onPause()
        throws RemoteException
    {
        Parcel obtain = Parcel.obtain();
        Parcel parcel = Parcel.obtain();
        try
        {
            obtain.writeInterfaceToken("com.google.android.gms.maps.internal.IGoogleMapDelegate");
            remote.transact(56, obtain, parcel, 0);
            parcel.readException();
        }
        finally
        {
            parcel.recycle();
            obtain.recycle();
        }
    }

    /**
     * Forwards the destroy step under code 57; after it the proxy still holds the binder, and
     * whether later calls succeed depends on the remote side.
     */
    @Override
    public void onDestroy()
        throws RemoteException
    {
        Parcel obtain = Parcel.obtain();
        Parcel parcel = Parcel.obtain();
        try
        {
            obtain.writeInterfaceToken("com.google.android.gms.maps.internal.IGoogleMapDelegate");
            remote.transact(57, obtain, parcel, 0);
            parcel.readException();
        }
        finally
        {
            parcel.recycle();
            obtain.recycle();
        }
    }

    /**
     * Forwards the low-memory notice under code 58 with no arguments.
     */
    @Override
    public void onLowMemory()
        throws RemoteException
    {
        Parcel obtain = Parcel.obtain();
        Parcel parcel = Parcel.obtain();
        try
        {
            obtain.writeInterfaceToken("com.google.android.gms.maps.internal.IGoogleMapDelegate");
            remote.transact(58, obtain, parcel, 0);
            parcel.readException();
        }
        finally
        {
            parcel.recycle();
            obtain.recycle();
        }
    }

    /**
     * Asks under code 59 whether the map is ready and returns true for any nonzero reply int.
     */
    @Override
    public boolean isMapReady()
        throws RemoteException
    {
        Parcel obtain = Parcel.obtain();
        Parcel parcel = Parcel.obtain();
        try
        {
            obtain.writeInterfaceToken("com.google.android.gms.maps.internal.IGoogleMapDelegate");
            remote.transact(59, obtain, parcel, 0);
            parcel.readException();
            return parcel.readInt() != 0;
        }
        finally
        {
            parcel.recycle();
            obtain.recycle();
        }
    }

}
