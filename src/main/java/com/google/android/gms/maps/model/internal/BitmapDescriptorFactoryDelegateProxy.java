/*
 * Client-side half of the bitmap-descriptor factory Binder interface. Each method writes the
 * interface token and its argument into a pooled Parcel, sends them to the remote binder under a
 * fixed transaction code, and turns the binder in the reply into an IObjectWrapper. The codes (1
 * resource, 2 asset, 3 file, 4 default, 5 hue, 6 bitmap, 7 path) and the token must match what
 * BitmapDescriptorFactoryDelegateStub.onTransact expects for the same call.
 */
package com.google.android.gms.maps.model.internal;

import android.graphics.Bitmap;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapperFactory;

class BitmapDescriptorFactoryDelegateProxy
  implements BitmapDescriptorFactoryDelegate
{

    /**
     * Binder of the remote factory; every call goes through it, and asBinder hands it back
     * unchanged.
     */
    private IBinder remote;

    BitmapDescriptorFactoryDelegateProxy(IBinder binder)
    {
      remote = binder;
    }

    @Override
    public IObjectWrapper newBitmapDescriptorFromResource(int resourceId)
      throws RemoteException
    {
      // Both parcels come from the framework pool and are recycled in the finally block even when
      // transact or readException throws.
      Parcel data = Parcel.obtain();
      Parcel reply = Parcel.obtain();
      try
      {
        data.writeInterfaceToken("com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate");
        data.writeInt(resourceId);
        // Flags 0 makes this a blocking call that returns only once the reply parcel is filled.
        remote.transact(1, data, reply, 0);
        // readException rethrows any exception the remote side recorded, so the binder is read
        // only after a successful call.
        reply.readException();
        return ObjectWrapperFactory.asInterface(reply.readStrongBinder());
      }
      finally
      {
        reply.recycle();
        data.recycle();
      }
    }

    @Override
    public IObjectWrapper newBitmapDescriptorFromBitmap(Bitmap bitmap)
      throws RemoteException
    {
      Parcel data = Parcel.obtain();
      Parcel reply = Parcel.obtain();
      try
      {
        data.writeInterfaceToken("com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate");
        // A leading 1 or 0 tells the stub whether Bitmap data follows, which lets a null bitmap
        // cross without any bitmap bytes.
        if(bitmap != null)
        {
          data.writeInt(1);
          bitmap.writeToParcel(data, 0);
        }
        else
        {
          data.writeInt(0);
        }
        // Code 6 carries the Bitmap; the stub reads the presence flag before creating it.
        remote.transact(6, data, reply, 0);
        reply.readException();
        return ObjectWrapperFactory.asInterface(reply.readStrongBinder());
      }
      finally
      {
        reply.recycle();
        data.recycle();
      }
    }

    @Override
    public IObjectWrapper newBitmapDescriptorFromAsset(String assetName)
      throws RemoteException
    {
      Parcel data = Parcel.obtain();
      Parcel reply = Parcel.obtain();
      try
      {
        data.writeInterfaceToken("com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate");
        // writeString accepts null, so a null asset name reaches the remote side as null.
        data.writeString(assetName);
        remote.transact(2, data, reply, 0);
        reply.readException();
        return ObjectWrapperFactory.asInterface(reply.readStrongBinder());
      }
      finally
      {
        reply.recycle();
        data.recycle();
      }
    }

    @Override
    public IBinder asBinder()
    {
      return remote;
    }

    @Override
    public IObjectWrapper newBitmapDescriptorFromFile(String fileName)
      throws RemoteException
    {
      Parcel data = Parcel.obtain();
      Parcel reply = Parcel.obtain();
      try
      {
        data.writeInterfaceToken("com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate");
        data.writeString(fileName);
        remote.transact(3, data, reply, 0);
        reply.readException();
        return ObjectWrapperFactory.asInterface(reply.readStrongBinder());
      }
      finally
      {
        reply.recycle();
        data.recycle();
      }
    }

    @Override
    public IObjectWrapper newDefaultMarkerWithHue(float hue)
      throws RemoteException
    {
      Parcel data = Parcel.obtain();
      Parcel reply = Parcel.obtain();
      try
      {
        data.writeInterfaceToken("com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate");
        // The hue travels as a float, matching the stub's readFloat for code 5.
        data.writeFloat(hue);
        remote.transact(5, data, reply, 0);
        reply.readException();
        return ObjectWrapperFactory.asInterface(reply.readStrongBinder());
      }
      finally
      {
        reply.recycle();
        data.recycle();
      }
    }

    @Override
    public IObjectWrapper newBitmapDescriptorFromPath(String path)
      throws RemoteException
    {
      Parcel data = Parcel.obtain();
      Parcel reply = Parcel.obtain();
      try
      {
        data.writeInterfaceToken("com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate");
        data.writeString(path);
        remote.transact(7, data, reply, 0);
        reply.readException();
        return ObjectWrapperFactory.asInterface(reply.readStrongBinder());
      }
      finally
      {
        reply.recycle();
        data.recycle();
      }
    }

    @Override
    public IObjectWrapper newDefaultBitmapDescriptor()
      throws RemoteException
    {
      Parcel data = Parcel.obtain();
      Parcel reply = Parcel.obtain();
      try
      {
        data.writeInterfaceToken("com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate");
        // Nothing follows the token; code 4 alone selects the default descriptor.
        remote.transact(4, data, reply, 0);
        reply.readException();
        return ObjectWrapperFactory.asInterface(reply.readStrongBinder());
      }
      finally
      {
        reply.recycle();
        data.recycle();
      }
    }
}
