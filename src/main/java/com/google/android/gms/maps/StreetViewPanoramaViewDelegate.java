/*
 * Creates the remote Street View panorama view delegate on demand for its lifecycle helper base.
 * createDelegate gets a creator from MapsInitializer and builds an IStreetViewPanoramaViewDelegate
 * from the wrapped context and the stored options. It wraps that delegate in a
 * StreetViewPanoramaFragmentDelegate and hands it to the creation listener. It then registers and
 * clears any queued ready callbacks.
 */
package com.google.android.gms.maps;

import android.content.Context;
import android.os.RemoteException;
import android.view.ViewGroup;

import com.google.android.gms.common.ServicesNotAvailableException;
import com.google.android.gms.dynamic.DeferredLifecycleHelper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.dynamic.OnDelegateCreatedListener;
import com.google.android.gms.maps.internal.IStreetViewPanoramaViewDelegate;
import com.google.android.gms.maps.internal.MapsInitializer;
import com.google.android.gms.maps.model.RuntimeRemoteException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class StreetViewPanoramaViewDelegate
  extends DeferredLifecycleHelper<StreetViewPanoramaFragmentDelegate>
{
  private final ViewGroup viewGroup;
  protected OnDelegateCreatedListener<StreetViewPanoramaFragmentDelegate> delegateCreator;
  private final Context context;
  private final StreetViewPanoramaOptions options;
  /**
   * Ready callbacks waiting for a delegate; createDelegate drains them after one is created.
   */
  private final List<OnStreetViewPanoramaReadyCallback> callbacks = new ArrayList();
  
  StreetViewPanoramaViewDelegate(ViewGroup paramViewGroup, Context paramContext, StreetViewPanoramaOptions paramStreetViewPanoramaOptions)
  {
    this.viewGroup = paramViewGroup;
    this.context = paramContext;
    this.options = paramStreetViewPanoramaOptions;
    // creationCallback is inherited from DeferredLifecycleHelper; while it is null, createDelegate
    // returns without doing anything.
    this.delegateCreator = this.creationCallback;
  }
  
  public void createDelegate()
  {
    // Returns early once a delegate exists, so a second call does not create another remote view.
    if ((this.delegateCreator == null) || (getDelegate() != null)) {
      return;
    }
    try
    {
      // options may be null, since StreetViewPanoramaView passes none; it goes to the remote
      // creator as is.
      IStreetViewPanoramaViewDelegate localIStreetViewPanoramaViewDelegate = MapsInitializer.getCreator(this.context).newStreetViewPanoramaViewDelegate(ObjectWrapper.wrap(this.context), this.options);
      // The loop below reads getDelegate(), relying on onReady having stored this delegate.
      this.delegateCreator.onReady(new StreetViewPanoramaFragmentDelegate(this.viewGroup, localIStreetViewPanoramaViewDelegate));
      Iterator<OnStreetViewPanoramaReadyCallback> localIterator = this.callbacks.iterator();
      while (localIterator.hasNext())
      {
        OnStreetViewPanoramaReadyCallback localOnStreetViewPanoramaReadyCallback = localIterator.next();
        getDelegate().getStreetViewPanoramaAsync(localOnStreetViewPanoramaReadyCallback);
      }
      // Skipped if registration throws partway, which leaves the queue intact.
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
