/*
 * Server-side half of the bitmap-descriptor factory Binder interface. A subclass supplies the
 * factory methods. onTransact decodes each incoming call by transaction code, invokes the matching
 * method and writes the result's binder into the reply. asInterface turns a received binder into a
 * usable delegate: the in-process object when one is attached, otherwise a
 * BitmapDescriptorFactoryDelegateProxy. Argument decoding for each code mirrors what the proxy
 * writes.
 */
package com.google.android.gms.maps.model.internal;

import android.graphics.Bitmap;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public abstract class BitmapDescriptorFactoryDelegateStub extends Binder
  implements BitmapDescriptorFactoryDelegate
{

    public static BitmapDescriptorFactoryDelegate asInterface(IBinder binder)
    {
      BitmapDescriptorFactoryDelegate delegate;
      if(binder == null)
          delegate = null;
      else
      {
        // queryLocalInterface yields an object only for a binder in this process with an interface
        // attached under this descriptor. The instanceof check keeps an object of another type
        // from being cast.
        IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate");
        if(localInterface != null && (localInterface instanceof BitmapDescriptorFactoryDelegate))
          delegate = (BitmapDescriptorFactoryDelegate)localInterface;
        else
          delegate = new BitmapDescriptorFactoryDelegateProxy(binder);
      }
      return delegate;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
      throws RemoteException
    {
      // Starts false; every handled case sets it true, and unknown codes take the superclass
      // answer.
      boolean result = false;
      switch(code)
      {
      default:
        result =  super.onTransact(code, data, reply, flags);
        break;
      // Answers a descriptor query by writing the interface name, without reading any arguments.
      case 1598968902:
        reply.writeString("com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate");
        result =  true;
        break;
      case 1:
        // enforceInterface checks the token the proxy wrote first and throws on a mismatch, before
        // any argument is read.
        data.enforceInterface("com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate");
        IObjectWrapper resourceWrapper = newBitmapDescriptorFromResource(data.readInt());
        // writeNoException must precede the result, because the proxy calls readException before
        // readStrongBinder and would otherwise misread the reply.
        reply.writeNoException();
        IBinder resourceBinder;
        // A null wrapper is sent as a null binder instead of being dereferenced.
        if(resourceWrapper != null)
            resourceBinder = resourceWrapper.asBinder();
        else
            resourceBinder = null;
        reply.writeStrongBinder(resourceBinder);
        result = true;
        break;
      case 2:
        data.enforceInterface("com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate");
        IObjectWrapper assetWrapper = newBitmapDescriptorFromAsset(data.readString());
        reply.writeNoException();
        IBinder assetBinder;
        if(assetWrapper != null)
            assetBinder = assetWrapper.asBinder();
        else
            assetBinder = null;
        reply.writeStrongBinder(assetBinder);
        result = true;
        break;
      case 3:
        data.enforceInterface("com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate");
        IObjectWrapper fileWrapper = newBitmapDescriptorFromFile(data.readString());
        reply.writeNoException();
        IBinder fileBinder;
        if(fileWrapper != null)
            fileBinder = fileWrapper.asBinder();
        else
            fileBinder = null;
        reply.writeStrongBinder(fileBinder);
        result = true;
        break;
      case 4:
        data.enforceInterface("com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate");
        // Code 4 carries no arguments after the token.
        IObjectWrapper defaultWrapper = newDefaultBitmapDescriptor();
        reply.writeNoException();
        IBinder defaultBinder;
        if(defaultWrapper != null)
            defaultBinder = defaultWrapper.asBinder();
        else
            defaultBinder = null;
        reply.writeStrongBinder(defaultBinder);
        result = true;
        break;
      case 5:
        data.enforceInterface("com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate");
        IObjectWrapper hueWrapper = newDefaultMarkerWithHue(data.readFloat());
        reply.writeNoException();
        IBinder hueBinder;
        if(hueWrapper != null)
            hueBinder = hueWrapper.asBinder();
        else
            hueBinder = null;
        reply.writeStrongBinder(hueBinder);
        result = true;
        break;
      case 6:
        data.enforceInterface("com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate");
        Bitmap bitmap;
        // Reads the presence flag the proxy writes; a Bitmap is read from the parcel only when the
        // flag is non-zero.
        if(data.readInt() != 0)
          bitmap = Bitmap.CREATOR.createFromParcel(data);
        else
          bitmap = null;
        IObjectWrapper bitmapWrapper = newBitmapDescriptorFromBitmap(bitmap);
        reply.writeNoException();
        IBinder bitmapBinder;
        if(bitmapWrapper != null)
            bitmapBinder = bitmapWrapper.asBinder();
        else
            bitmapBinder = null;
        reply.writeStrongBinder(bitmapBinder);
        result = true;
        break;
      case 7:
        data.enforceInterface("com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate");
        IObjectWrapper pathWrapper = newBitmapDescriptorFromPath(data.readString());
        reply.writeNoException();
        IBinder pathBinder;
        if(pathWrapper != null)
            pathBinder = pathWrapper.asBinder();
        else
            pathBinder = null;
        reply.writeStrongBinder(pathBinder);
        result = true;
        break;
      }
      return result;
    }
}
