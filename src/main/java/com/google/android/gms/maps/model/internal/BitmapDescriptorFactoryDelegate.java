/*
 * Binder interface for making bitmap descriptors from a path, file, asset, Bitmap, resource id or
 * marker hue, or a default one. Each call returns an IObjectWrapper handle, not a descriptor
 * object. BitmapDescriptorFactoryDelegateProxy and BitmapDescriptorFactoryDelegateStub implement
 * its two ends.
 */
package com.google.android.gms.maps.model.internal;

import android.graphics.Bitmap;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface BitmapDescriptorFactoryDelegate extends IInterface
  {

      IObjectWrapper newBitmapDescriptorFromPath(String path) throws RemoteException;

      IObjectWrapper newBitmapDescriptorFromFile(String fileName) throws RemoteException;

      IObjectWrapper newBitmapDescriptorFromAsset(String assetName) throws RemoteException;

      IObjectWrapper newBitmapDescriptorFromBitmap(Bitmap bitmap) throws RemoteException;

      IObjectWrapper newDefaultMarkerWithHue(float hue) throws RemoteException;

      IObjectWrapper newDefaultBitmapDescriptor() throws RemoteException;

      IObjectWrapper newBitmapDescriptorFromResource(int resourceId) throws RemoteException;

  }
