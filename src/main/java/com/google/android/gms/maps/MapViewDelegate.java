/*
 * Creates the remote map view delegate on demand and hands it to the lifecycle helper it extends.
 * createDelegate obtains a creator from MapsInitializer and asks it for a new IMapViewDelegate
 * built from the wrapped context and the stored options. It wraps that delegate in a
 * MapFragmentDelegate and passes it to the creation listener. Map-ready callbacks queued in the
 * list are then registered on the new delegate, and the list is emptied.
 */
package com.google.android.gms.maps;

import android.content.Context;
import android.os.RemoteException;
import android.view.ViewGroup;

import com.google.android.gms.common.ServicesNotAvailableException;
import com.google.android.gms.dynamic.DeferredLifecycleHelper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.dynamic.OnDelegateCreatedListener;
import com.google.android.gms.maps.internal.IMapViewDelegate;
import com.google.android.gms.maps.internal.MapsInitializer;
import com.google.android.gms.maps.model.RuntimeRemoteException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class MapViewDelegate
  extends DeferredLifecycleHelper<MapFragmentDelegate>
{
  private final ViewGroup viewGroup;
  protected OnDelegateCreatedListener<MapFragmentDelegate> delegateCreator;
  private final Context context;
  private final GoogleMapOptions options;
  /**
   * Callbacks waiting for a delegate; createDelegate drains and clears them once a delegate
   * exists.
   */
  private final List<OnMapReadyCallback> callbacks = new ArrayList();
  
  MapViewDelegate(ViewGroup paramViewGroup, Context paramContext, GoogleMapOptions paramGoogleMapOptions)
  {
    this.viewGroup = paramViewGroup;
    this.context = paramContext;
    this.options = paramGoogleMapOptions;
    // creationCallback comes from DeferredLifecycleHelper; createDelegate does nothing while it is
    // null.
    this.delegateCreator = this.creationCallback;
  }
  
  public void createDelegate()
  {
    // Returns early once a delegate exists, so a repeated call does not create a second remote
    // view.
    if ((this.delegateCreator == null) || (getDelegate() != null)) {
      return;
    }
    try
    {
      IMapViewDelegate localIMapViewDelegate = MapsInitializer.getCreator(this.context).newMapViewDelegate(ObjectWrapper.wrap(this.context), this.options);
      // The loop below calls getDelegate(), so it depends on onReady having stored the new
      // delegate.
      this.delegateCreator.onReady(new MapFragmentDelegate(this.viewGroup, localIMapViewDelegate));
      Iterator<OnMapReadyCallback> localIterator = this.callbacks.iterator();
      while (localIterator.hasNext())
      {
        OnMapReadyCallback localOnMapReadyCallback = localIterator.next();
        getDelegate().getMapAsync(localOnMapReadyCallback);
      }
      // Runs only after every queued callback has been registered; if getMapAsync throws partway,
      // the list is left intact.
      this.callbacks.clear();
    }
    catch (RemoteException localRemoteException)
    {
      throw new RuntimeRemoteException(localRemoteException);
    }
    // Services are unavailable; the delegate stays unset.
    catch (ServicesNotAvailableException localServicesNotAvailableException) {}
  }
}
