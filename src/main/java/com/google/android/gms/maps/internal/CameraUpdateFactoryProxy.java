/*
 * Client-side binder proxy that turns each camera-update request into a blocking transaction on a
 * remote ICameraUpdateFactoryDelegate and returns the IObjectWrapper the remote side sends back.
 * Every method follows the same steps: obtain two Parcels, write the interface token, write the
 * arguments in a fixed order, call transact with a code specific to that method, rethrow any
 * remote exception, then read a strong binder and convert it through ObjectWrapperFactory. The
 * only state is the IBinder given to the constructor, and every call uses it.
 */
package com.google.android.gms.maps.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapperFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

class CameraUpdateFactoryProxy
  implements ICameraUpdateFactoryDelegate
{
  /**
   * Set in the constructor; it is the target of every transact call and is what asBinder returns.
   */
  private IBinder remote;

  CameraUpdateFactoryProxy(IBinder remote)
  {
    this.remote = remote;
  }

  /**
   * Returns the remote binder rather than this proxy, so passing the proxy on through binder hands
   * over the original remote object.
   */
  @Override
  public IBinder asBinder()
  {
    return this.remote;
  }

  @Override
  public IObjectWrapper newCameraPosition(CameraPosition position)
    throws RemoteException
  {
    // Both Parcels come from the shared pool and must be given back with recycle; the finally
    // block does this even when transact or readException throws.
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      // The token has to come first because the receiving stub checks it with enforceInterface
      // before it reads any argument.
      data.writeInterfaceToken("com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate");
      // presence flag followed by the parcelable itself
      if (position != null)
      {
        data.writeInt(1);
        position.writeToParcel(data, 0);
      }
      else
      {
        // For a null position only the 0 is written, so the remote side reads no CameraPosition
        // fields.
        data.writeInt(0);
      }
      // Code 7 selects the newCameraPosition handler on the remote side, and each method here has
      // its own code from 1 to 11. Flags 0 makes this a two-way call that waits for the reply.
      this.remote.transact(7, data, reply, 0);
      // Rethrows an exception the remote side wrote into the reply before any result is read, so a
      // failed call never returns a wrapper.
      reply.readException();
      // The reply holds one strong binder, which ObjectWrapperFactory turns into the returned
      // IObjectWrapper.
      IObjectWrapper result = ObjectWrapperFactory.asInterface(reply.readStrongBinder());
      return result;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }

  @Override
  public IObjectWrapper newLatLng(LatLng latLng)
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate");
      if (latLng != null)
      {
        data.writeInt(1);
        latLng.writeToParcel(data, 0);
      }
      else
      {
        data.writeInt(0);
      }
      // Code 8; the layout matches newCameraPosition, with a LatLng in place of the
      // CameraPosition.
      this.remote.transact(8, data, reply, 0);
      reply.readException();
      IObjectWrapper result = ObjectWrapperFactory.asInterface(reply.readStrongBinder());
      return result;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }

  @Override
  public IObjectWrapper newLatLngBounds(LatLngBounds bounds, int padding)
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate");
      if (bounds != null)
      {
        data.writeInt(1);
        bounds.writeToParcel(data, 0);
      }
      else
      {
        data.writeInt(0);
      }
      // Padding follows the bounds block. For newLatLngBounds(null, 20) the data is the token,
      // then 0, then 20; with non-null bounds it is the token, 1, the bounds fields, then 20, sent
      // with code 10.
      data.writeInt(padding);
      this.remote.transact(10, data, reply, 0);
      reply.readException();
      IObjectWrapper result = ObjectWrapperFactory.asInterface(reply.readStrongBinder());
      return result;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }

  @Override
  public IObjectWrapper newLatLngBoundsWithSize(LatLngBounds bounds, int width, int height, int padding)
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate");
      if (bounds != null)
      {
        data.writeInt(1);
        bounds.writeToParcel(data, 0);
      }
      else
      {
        data.writeInt(0);
      }
      // Width, height and padding are written in that order under code 11, and the remote reader
      // has to read them in the same order.
      data.writeInt(width);
      data.writeInt(height);
      data.writeInt(padding);
      this.remote.transact(11, data, reply, 0);
      reply.readException();
      IObjectWrapper result = ObjectWrapperFactory.asInterface(reply.readStrongBinder());
      return result;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }

  @Override
  public IObjectWrapper newLatLngZoom(LatLng latLng, float zoom)
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate");
      if (latLng != null)
      {
        data.writeInt(1);
        latLng.writeToParcel(data, 0);
      }
      else
      {
        data.writeInt(0);
      }
      // The zoom float follows the optional LatLng and is sent with code 9.
      data.writeFloat(zoom);
      this.remote.transact(9, data, reply, 0);
      reply.readException();
      IObjectWrapper result = ObjectWrapperFactory.asInterface(reply.readStrongBinder());
      return result;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }

  @Override
  public IObjectWrapper scrollBy(float xPixel, float yPixel)
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate");
      // There is no presence flag here; the two floats are written directly, x before y, and sent
      // with code 3.
      data.writeFloat(xPixel);
      data.writeFloat(yPixel);
      this.remote.transact(3, data, reply, 0);
      reply.readException();
      IObjectWrapper result = ObjectWrapperFactory.asInterface(reply.readStrongBinder());
      return result;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }

  @Override
  public IObjectWrapper zoomBy(float amount)
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate");
      data.writeFloat(amount);
      this.remote.transact(5, data, reply, 0);
      reply.readException();
      IObjectWrapper result = ObjectWrapperFactory.asInterface(reply.readStrongBinder());
      return result;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }

  @Override
  public IObjectWrapper zoomByAt(float amount, int focusX, int focusY)
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate");
      // The float amount comes first, then the focus point as two ints, x then y; zoomBy (code 5)
      // sends only the amount.
      data.writeFloat(amount);
      data.writeInt(focusX);
      data.writeInt(focusY);
      this.remote.transact(6, data, reply, 0);
      reply.readException();
      IObjectWrapper result = ObjectWrapperFactory.asInterface(reply.readStrongBinder());
      return result;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }

  @Override
  public IObjectWrapper zoomIn()
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate");
      // zoomIn and zoomOut send only the token, so the remote side can tell them apart only by
      // code 1 versus code 2.
      this.remote.transact(1, data, reply, 0);
      reply.readException();
      IObjectWrapper result = ObjectWrapperFactory.asInterface(reply.readStrongBinder());
      return result;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }

  @Override
  public IObjectWrapper zoomOut()
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate");
      this.remote.transact(2, data, reply, 0);
      reply.readException();
      IObjectWrapper result = ObjectWrapperFactory.asInterface(reply.readStrongBinder());
      return result;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }

  @Override
  public IObjectWrapper zoomTo(float zoom)
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate");
      // Code 4 uses the same one-float layout as zoomBy, so the code alone decides whether the
      // float is read as a target level or as an amount.
      data.writeFloat(zoom);
      this.remote.transact(4, data, reply, 0);
      reply.readException();
      IObjectWrapper result = ObjectWrapperFactory.asInterface(reply.readStrongBinder());
      return result;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }
}
