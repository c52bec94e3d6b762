/*
 * Produces an IAdManager, preferring one built by a remote creator and falling back to a locally
 * constructed ClientAdManager. createAdManager checks service availability and then asks the
 * shared singleton to go through the RemoteCreator machinery. getRemoteCreatorInstance yields a
 * creator that getRemoteCreator converts from a binder, and that creator's newAdManager result is
 * converted back into an IAdManager. Any RemoteException or RemoteCreatorException on that path is
 * logged and turned into null, which sends control to the local fallback.
 */
package com.google.android.gms.internal;

import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;

import com.google.android.gms.common.ServicesUtil;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.dynamic.RemoteCreator;
import com.google.android.gms.dynamic.RemoteCreatorException;

@Keep
public final class AdManagerCreator
  extends RemoteCreator
{
  /**
   * Single shared creator; the constructor is private, so every createAdManager call goes through
   * this one RemoteCreator instance.
   */
  private static final AdManagerCreator instance = new AdManagerCreator();
  
  private AdManagerCreator()
  {
    super("com.google.android.gms.ads.AdManagerCreatorImpl");
  }
  
  public static IAdManager createAdManager(Context paramContext, AdSizeParcel paramAdSizeParcel, String paramString, IAdapterCreator paramIAdapterCreator)
  {
    // The remote path is tried only when the availability status is exactly 0; any other status
    // goes straight to the local manager without logging an error.
    if (ServicesUtil.getAvailabilityStatus(paramContext) == 0)
    {
      IAdManager localIAdManager = instance.createRemoteAdManager(paramContext, paramAdSizeParcel, paramString, paramIAdapterCreator);
      // Null here means createRemoteAdManager has already logged a failure, so falling through to
      // the client jar is the recovery path.
      if (localIAdManager != null) {
        return localIAdManager;
      }
    }
    Log.info("Using AdManager from the client jar.");
    // Built from the same constant that createRemoteAdManager passes to newAdManager, so local and
    // remote managers receive matching numbers.
    VersionInfoParcel localVersionInfoParcel = new VersionInfoParcel(6587000, 6587000, true);
    return new ClientAdManager(paramContext, paramAdSizeParcel, paramString, paramIAdapterCreator, localVersionInfoParcel);
  }
  
  private IAdManager createRemoteAdManager(Context paramContext, AdSizeParcel paramAdSizeParcel, String paramString, IAdapterCreator paramIAdapterCreator)
  {
    try
    {
      // The Context crosses the binder boundary only as an IObjectWrapper.
      IObjectWrapper localIObjectWrapper = ObjectWrapper.wrap(paramContext);
      // The cast relies on getRemoteCreator below returning an IAdManagerCreator; any other type
      // would throw ClassCastException, which neither catch clause handles.
      IAdManagerCreator localIAdManagerCreator = (IAdManagerCreator)getRemoteCreatorInstance(paramContext);
      // newAdManager hands back a raw binder object, which AdManagerStub.asInterface turns into
      // the IAdManager that callers use.
      IAdManager localIAdManager = AdManagerStub.asInterface(localIAdManagerCreator.newAdManager(localIObjectWrapper, paramAdSizeParcel, paramString, paramIAdapterCreator, 6587000));
      return localIAdManager;
    }
    catch (RemoteException localRemoteException)
    {
      Log.error("Could not create remote AdManager.", localRemoteException);
      return null;
    }
    catch (RemoteCreatorException localRemoteCreatorException)
    {
      Log.error("Could not create remote AdManager.", localRemoteCreatorException);
    }
    return null;
  }
  
  /**
   * Binder-to-interface hook for RemoteCreator that delegates to getAdManagerCreator; whatever it
   * returns must satisfy the IAdManagerCreator cast in createRemoteAdManager.
   */
  @Override
  protected Object getRemoteCreator(IBinder paramIBinder)
  {
    return getAdManagerCreator(paramIBinder);
  }
  
  protected IAdManagerCreator getAdManagerCreator(IBinder paramIBinder)
  {
    return AdManagerCreatorStub.asInterface(paramIBinder);
  }
}
