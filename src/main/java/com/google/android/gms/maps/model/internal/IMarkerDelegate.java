/*
 * Declares the marker operations that MarkerDelegateStub receives as Binder call codes and hands
 * to its subclass. Every method throws RemoteException because a call may cross a process
 * boundary. Getters and setters come in pairs for position, title, snippet, visibility, dragging,
 * flatness, alpha and rotation, alongside actions such as remove and the info-window calls.
 */
package com.google.android.gms.maps.model.internal;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.dynamic.IObjectWrapper;

public  interface IMarkerDelegate extends IInterface {

  void remove() throws RemoteException;

  String getId() throws RemoteException;

  void setPosition(LatLng latLng) throws RemoteException;

  LatLng getPosition() throws RemoteException;

  void setTitle(String title) throws RemoteException;

  String getTitle() throws RemoteException;

  void setSnippet(String snippet) throws RemoteException;

  String getSnippet() throws RemoteException;

  void setDraggable(boolean draggable) throws RemoteException;

  boolean isDraggable() throws RemoteException;

  void setVisible(boolean visible) throws RemoteException;

  boolean isVisible() throws RemoteException;

  /**
   * MarkerDelegateStub builds the argument from a strong binder through its asInterface, so a null
   * binder arrives here as null.
   */
  boolean isSameMarker(IMarkerDelegate iMarkerDelegate) throws RemoteException;

  int getZIndex() throws RemoteException;

  /**
   * MarkerDelegateStub reads a1 and then a2 from the parcel, so they keep the order in which the
   * caller wrote them.
   */
  void setAnchor(float a1, float a2) throws RemoteException;

  void setInfoWindowAnchor(float a1, float a2) throws RemoteException;

  void setFlat(boolean flat) throws RemoteException;

  boolean isFlat() throws RemoteException;

  void setAlpha(float alpha) throws RemoteException;

  float getAlpha() throws RemoteException;

  void setRotation(float rotation) throws RemoteException;

  float getRotation() throws RemoteException;

  /**
   * MarkerDelegateStub passes null here when the caller's presence flag is 0.
   */
  void setIcon(BitmapDescriptor bitmapDescriptor) throws RemoteException;

  void showInfoWindow() throws RemoteException;

  void hideInfoWindow() throws RemoteException;

  boolean isInfoWindowShown() throws RemoteException;

  /**
   * MarkerDelegateStub passes the incoming binder through ObjectWrapperFactory.asInterface before
   * calling this.
   */
  void setTag(IObjectWrapper objectWrapper) throws RemoteException;

}
