/*
 * Receiving side of the same interface: a Binder subclass whose onTransact unpacks incoming calls
 * and runs the subclass's isActive. asInterface returns a local implementation when
 * queryLocalInterface finds one; otherwise it wraps the binder in
 * OnMyLocationButtonClickListenerProxy.
 */
package com.google.android.gms.maps.internal;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class OnMyLocationButtonClickListenerStub extends Binder
  implements BooleanQuery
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
      reply.writeString("com.google.android.gms.maps.internal.IOnMyLocationButtonClickListener");
      return true;
    // Code 1 has no statements inside the switch, so control leaves the switch and runs the
    // handler below it; unknown codes go to Binder's default handling.
    case 1:
    }
    data.enforceInterface("com.google.android.gms.maps.internal.IOnMyLocationButtonClickListener");
    boolean handled = isActive();
    reply.writeNoException();
    // The boolean travels as an int, 1 or 0, after the no-exception marker that the proxy's
    // readException consumes.
    reply.writeInt(handled ? 1 : 0);
    return true;
  }

  public static BooleanQuery asInterface(IBinder binder)
  {
    if (binder == null)
      return null;
    IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.maps.internal.IOnMyLocationButtonClickListener");
    if ((localInterface != null) && ((localInterface instanceof BooleanQuery)))
      return (BooleanQuery)localInterface;
    return new OnMyLocationButtonClickListenerProxy(binder);
  }
}
