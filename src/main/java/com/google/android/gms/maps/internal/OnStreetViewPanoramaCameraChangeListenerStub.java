/*
 * Receiving side of the camera-change callback: onTransact checks the token, reads the optional
 * camera and calls the subclass's onStreetViewPanoramaCameraChange. asInterface maps a binder to a
 * local implementation, or else to OnStreetViewPanoramaCameraChangeListenerProxy.
 */
package com.google.android.gms.maps.internal;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.StreetViewPanoramaCamera;

public abstract class OnStreetViewPanoramaCameraChangeListenerStub extends Binder
  implements OnStreetViewPanoramaCameraChangeListener
{
  @Override
  public IBinder asBinder()
  {
    return this;
  }

  public static OnStreetViewPanoramaCameraChangeListener asInterface(IBinder binder)
  {
    if (binder == null)
      return null;
    IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.maps.internal.IOnStreetViewPanoramaCameraChangeListener");
    // The local object is used directly only when queryLocalInterface returns one that implements
    // this interface; otherwise calls go through the proxy as binder transactions.
    if ((localInterface != null) && ((localInterface instanceof OnStreetViewPanoramaCameraChangeListener)))
      return (OnStreetViewPanoramaCameraChangeListener)localInterface;
    return new OnStreetViewPanoramaCameraChangeListenerProxy(binder);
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
      reply.writeString("com.google.android.gms.maps.internal.IOnStreetViewPanoramaCameraChangeListener");
      return true;
    // The empty case 1 ends the switch, so execution continues with the handler after it.
    case 1:
    }
    data.enforceInterface("com.google.android.gms.maps.internal.IOnStreetViewPanoramaCameraChangeListener");
    // Reads the layout the proxy writes: an int flag, then camera fields only when the flag is
    // nonzero.
    StreetViewPanoramaCamera camera = data.readInt() != 0 ? StreetViewPanoramaCamera.CREATOR.createStreetViewPanoramaCamera(data) : null;
    onStreetViewPanoramaCameraChange(camera);
    reply.writeNoException();
    return true;
  }
}
