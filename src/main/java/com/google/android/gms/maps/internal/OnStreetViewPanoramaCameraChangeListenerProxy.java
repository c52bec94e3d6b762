/*
 * Client-side proxy that forwards onStreetViewPanoramaCameraChange to a remote binder as a
 * blocking transaction with code 1, sending the camera behind a presence flag.
 */
package com.google.android.gms.maps.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.StreetViewPanoramaCamera;

class OnStreetViewPanoramaCameraChangeListenerProxy
  implements OnStreetViewPanoramaCameraChangeListener
{
  private IBinder remote;

  OnStreetViewPanoramaCameraChangeListenerProxy(IBinder remote)
  {
    this.remote = remote;
  }

  @Override
  public IBinder asBinder()
  {
    return this.remote;
  }

  @Override
  public void onStreetViewPanoramaCameraChange(StreetViewPanoramaCamera camera)
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.google.android.gms.maps.internal.IOnStreetViewPanoramaCameraChangeListener");
      if (camera != null)
      {
        data.writeInt(1);
        camera.writeToParcel(data, 0);
      }
      else
      {
        // A null camera is sent as a lone 0, and the stub reads it back as null.
        data.writeInt(0);
      }
      this.remote.transact(1, data, reply, 0);
      // The reply holds nothing but the exception status, so a remote failure shows up here as a
      // thrown exception.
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
