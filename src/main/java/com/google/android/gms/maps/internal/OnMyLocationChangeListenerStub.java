/*
 * Binder stub that sends incoming location-change calls to one of the two onMyLocationChanged
 * overloads, chosen by transaction code. asInterface returns a local implementation when one is
 * registered, or builds an OnMyLocationChangeListenerProxy around a remote binder.
 */
package com.google.android.gms.maps.internal;

import android.location.Location;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.ObjectWrapperFactory;

public abstract class OnMyLocationChangeListenerStub extends Binder
  implements OnMyLocationChangeListener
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
      reply.writeString("com.google.android.gms.maps.internal.IOnMyLocationChangeListener");
      return true;
    case 1:
      data.enforceInterface("com.google.android.gms.maps.internal.IOnMyLocationChangeListener");
      // Code 1 carries a strong binder, which ObjectWrapperFactory converts before it is passed to
      // the IObjectWrapper overload.
      onMyLocationChanged(ObjectWrapperFactory.asInterface(data.readStrongBinder()));
      reply.writeNoException();
      return true;
    // Code 2 has no statements, so control leaves the switch and reaches the Location handler
    // below.
    case 2:
    }
    data.enforceInterface("com.google.android.gms.maps.internal.IOnMyLocationChangeListener");
    // A flag of 0 yields null; any other value means a Location follows, and Location.CREATOR
    // reads it from the remaining data.
    Location location = data.readInt() != 0 ? Location.CREATOR.createFromParcel(data) : null;
    onMyLocationChanged(location);
    reply.writeNoException();
    return true;
  }

  public static OnMyLocationChangeListener asInterface(IBinder binder)
  {
    if (binder == null)
      return null;
    IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.maps.internal.IOnMyLocationChangeListener");
    if ((localInterface != null) && ((localInterface instanceof OnMyLocationChangeListener)))
      return (OnMyLocationChangeListener)localInterface;
    return new OnMyLocationChangeListenerProxy(binder);
  }
}
