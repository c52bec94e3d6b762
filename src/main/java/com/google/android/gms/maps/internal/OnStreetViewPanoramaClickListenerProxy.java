/*
 * Client-side proxy that forwards onStreetViewPanoramaClick to a remote binder as a blocking
 * transaction with code 1, sending the orientation behind a presence flag.
 */
package com.google.android.gms.maps.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.StreetViewPanoramaOrientation;

class OnStreetViewPanoramaClickListenerProxy
  implements OnStreetViewPanoramaClickListener
{
  private IBinder remote;

  OnStreetViewPanoramaClickListenerProxy(IBinder remote)
  {
    this.remote = remote;
  }

  @Override
  public IBinder asBinder()
  {
    return this.remote;
  }

  @Override
  public void onStreetViewPanoramaClick(StreetViewPanoramaOrientation orientation)
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.google.android.gms.maps.internal.IOnStreetViewPanoramaClickListener");
      if (orientation != null)
      {
        data.writeInt(1);
        orientation.writeToParcel(data, 0);
      }
      else
      {
        // A null orientation is sent as a lone 0, and the stub turns it back into null.
        data.writeInt(0);
      }
      this.remote.transact(1, data, reply, 0);
      // Only the exception status is read, so a failure on the remote side is rethrown here.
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
