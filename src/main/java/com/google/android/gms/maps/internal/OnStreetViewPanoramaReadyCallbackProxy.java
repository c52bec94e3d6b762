/*
 * Client-side proxy for the panorama-ready callback: the delegate travels as a strong binder under
 * code 1, and the call blocks until the reply arrives.
 */
package com.google.android.gms.maps.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class OnStreetViewPanoramaReadyCallbackProxy
  implements OnStreetViewPanoramaReadyCallback
{
  private IBinder remote;

  OnStreetViewPanoramaReadyCallbackProxy(IBinder remote)
  {
    this.remote = remote;
  }

  @Override
  public IBinder asBinder()
  {
    return this.remote;
  }

  @Override
  public void onStreetViewPanoramaReady(IStreetViewPanoramaCameraDelegate delegate)
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.google.android.gms.maps.internal.IOnStreetViewPanoramaReadyCallback");
      IBinder binder;
      // There is no presence flag here; a null delegate is written as a null binder, which the
      // stub reads back with readStrongBinder.
      if (delegate != null)
        binder = delegate.asBinder();
      else
        binder = null;
      data.writeStrongBinder(binder);
      this.remote.transact(1, data, reply, 0);
      reply.readException();
      return;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }
}
