/*
 * Receiving side of the click callback: onTransact verifies the token, reads the optional
 * orientation and calls the subclass's onStreetViewPanoramaClick. asInterface returns a local
 * implementation when one is found, or else an OnStreetViewPanoramaClickListenerProxy.
 */
package com.google.android.gms.maps.internal;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.StreetViewPanoramaOrientation;

public abstract class OnStreetViewPanoramaClickListenerStub extends Binder
  implements OnStreetViewPanoramaClickListener
{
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
      reply.writeString("com.google.android.gms.maps.internal.IOnStreetViewPanoramaClickListener");
      return true;
    // Code 1 has no statements, so control falls out of the switch into the handler below.
    case 1:
    }
    data.enforceInterface("com.google.android.gms.maps.internal.IOnStreetViewPanoramaClickListener");
    // Mirrors the proxy's layout: a nonzero int means orientation fields follow, and 0 means null.
    StreetViewPanoramaOrientation orientation = data.readInt() != 0 ? StreetViewPanoramaOrientation.CREATOR.createStreetViewPanoramaOrientation(data) : null;
    onStreetViewPanoramaClick(orientation);
    reply.writeNoException();
    return true;
  }

  public static OnStreetViewPanoramaClickListener asInterface(IBinder binder)
  {
    if (binder == null)
      return null;
    IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.maps.internal.IOnStreetViewPanoramaClickListener");
    // A remote binder or a non-matching local object leads to a new proxy, so each call then
    // crosses binder.
    if ((localInterface != null) && ((localInterface instanceof OnStreetViewPanoramaClickListener)))
      return (OnStreetViewPanoramaClickListener)localInterface;
    return new OnStreetViewPanoramaClickListenerProxy(binder);
  }
}
