/*
 * Binder-style interface for a circle-like map overlay, covering removal, identity, geometry
 * (center, radius, bounds, anchor), appearance (alpha, icon, stroke width, stroke color, z-index,
 * visibility) and a bitmap descriptor. Every method may throw RemoteException, since an
 * implementation can sit across a Binder call.
 */
package com.google.android.gms.maps.model.internal;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.dynamic.IObjectWrapper;

public interface CircleOptionsDelegate extends IInterface
  {

      void remove() throws RemoteException;

      String getId() throws RemoteException;

      /**
       * Radius is a float here, whereas the circle stub reads its radius as a double.
       */
      void setRadius(float radius) throws RemoteException;

      void setCenter(LatLng center) throws RemoteException;

      void setAlpha(float alpha) throws RemoteException;

      void setIcon(IObjectWrapper icon) throws RemoteException;

      /**
       * The anchor is passed as two separate floats, X first, then Y.
       */
      void setAnchor(float anchorX, float anchorY) throws RemoteException;

      void setZIndex(float zIndex) throws RemoteException;

      void setStrokeWidth(float strokeWidth) throws RemoteException;

      void setBounds(LatLngBounds bounds) throws RemoteException;

      void setBitmapDescriptor(BitmapDescriptor bitmapDescriptor) throws RemoteException;

      boolean isSameAs(CircleOptionsDelegate other) throws RemoteException;

      void setVisible(boolean visible) throws RemoteException;

      float getZIndex() throws RemoteException;

      LatLng getCenter() throws RemoteException;

      float getRadius() throws RemoteException;

      float getAlpha() throws RemoteException;

      float getStrokeWidth() throws RemoteException;

      float getRotation() throws RemoteException;

      LatLngBounds getBounds() throws RemoteException;

      boolean isVisible() throws RemoteException;

      int getStrokeColor() throws RemoteException;

  }
