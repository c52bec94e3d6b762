/*
 * Stub that unpacks code 1 calls and passes them to onStreetViewPanoramaChange. asInterface
 * chooses between a local implementation and an OnStreetViewPanoramaChangeListenerProxy wrapping
 * the binder.
 */
package com.google.android.gms.maps.internal;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.StreetViewPanoramaLocation;

public abstract class OnStreetViewPanoramaChangeListenerStub extends Binder
  implements OnStreetViewPanoramaChangeListener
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
      reply.writeString("com.google.android.gms.maps.internal.IOnStreetViewPanoramaChangeListener");
      return true;
    // The empty case 1 ends the switch, so execution continues with the handler below; other codes
    // go to Binder.onTransact.
    case 1:
    }
    data.enforceInterface("com.google.android.gms.maps.internal.IOnStreetViewPanoramaChangeListener");
    // A flag of 0 gives a null location; any other value means the location's CREATOR builds it
    // from the data that follows.
    StreetViewPanoramaLocation location = data.readInt() != 0 ? StreetViewPanoramaLocation.CREATOR.createStreetViewPanoramaLocation(data) : null;
    onStreetViewPanoramaChange(location);
    // The no-exception marker is written only after the callback returns, so the caller's
    // readException completes after the callback has run.
    reply.writeNoException();
    return true;
  }

  public static OnStreetViewPanoramaChangeListener asInterface(IBinder binder)
  {
    if (binder == null)
      return null;
    IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.maps.internal.IOnStreetViewPanoramaChangeListener");
    if ((localInterface != null) && ((localInterface instanceof OnStreetViewPanoramaChangeListener)))
      return (OnStreetViewPanoramaChangeListener)localInterface;
    return new OnStreetViewPanoramaChangeListenerProxy(binder);
  }
}
