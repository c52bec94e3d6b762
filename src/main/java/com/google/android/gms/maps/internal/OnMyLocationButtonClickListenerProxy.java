/*
 * Client-side proxy for the my-location-button listener: isActive sends a call with no arguments,
 * code 1, to the remote binder and turns the int in the reply into a boolean.
 */
package com.google.android.gms.maps.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class OnMyLocationButtonClickListenerProxy
  implements BooleanQuery
{
  private IBinder remote;

  OnMyLocationButtonClickListenerProxy(IBinder remote)
  {
    this.remote = remote;
  }

  @Override
  public IBinder asBinder()
  {
    return this.remote;
  }

  @Override
  public boolean isActive()
    throws RemoteException
  {
    boolean result = true;
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.google.android.gms.maps.internal.IOnMyLocationButtonClickListener");
      this.remote.transact(1, data, reply, 0);
      reply.readException();
      // Any nonzero reply counts as true and only 0 gives false, which matches the 1 or 0 the stub
      // writes.
      int value = reply.readInt();
      if (value == 0)
        result = false;
      return result;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }
}
