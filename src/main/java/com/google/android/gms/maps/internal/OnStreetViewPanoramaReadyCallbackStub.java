/*
 * Receiving side of the ready callback: the constructor registers this object under the
 * descriptor, onTransact turns code 1 into onStreetViewPanoramaReady, and asInterface resolves a
 * binder to a local object or a proxy.
 */
package com.google.android.gms.maps.internal;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class OnStreetViewPanoramaReadyCallbackStub extends Binder
  implements OnStreetViewPanoramaReadyCallback
{
  public OnStreetViewPanoramaReadyCallbackStub()
  {
    // Registering here lets queryLocalInterface in asInterface return this object itself to
    // callers in the same process, so no proxy or parceling is involved.
    attachInterface(this, "com.google.android.gms.maps.internal.IOnStreetViewPanoramaReadyCallback");
  }

  @Override
  public IBinder asBinder()
  {
    return this;
  }

  @Override
  public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
    throws RemoteException
  {
    switch (code)
    {
    default:
      return super.onTransact(code, data, reply, flags);
    case 1598968902:
      // interface descriptor query
      reply.writeString("com.google.android.gms.maps.internal.IOnStreetViewPanoramaReadyCallback");
      return true;
    // Code 1 is empty inside the switch and continues to the handler below it.
    case 1:
    }
    data.enforceInterface("com.google.android.gms.maps.internal.IOnStreetViewPanoramaReadyCallback");
    // The received binder, possibly null, goes through BinderWrapper.asInterface before the
    // callback gets it.
    onStreetViewPanoramaReady(BinderWrapper.asInterface(data.readStrongBinder()));
    reply.writeNoException();
    return true;
  }

  public static OnStreetViewPanoramaReadyCallback asInterface(IBinder binder)
  {
    if (binder == null)
      return null;
    IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.maps.internal.IOnStreetViewPanoramaReadyCallback");
    if ((localInterface != null) && ((localInterface instanceof OnStreetViewPanoramaReadyCallback)))
      return (OnStreetViewPanoramaReadyCallback)localInterface;
    return new OnStreetViewPanoramaReadyCallbackProxy(binder);
  }
}
