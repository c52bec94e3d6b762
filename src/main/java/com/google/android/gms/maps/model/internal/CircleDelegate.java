package com.google.android.gms.maps.model.internal;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;

/** A circle drawn by the map renderer (ICircleDelegate). */
public interface CircleDelegate extends IInterface {
	void remove() throws RemoteException;

	String getId() throws RemoteException;

	void setCenter(LatLng center) throws RemoteException;

	LatLng getCenter() throws RemoteException;

	void setRadius(double radius) throws RemoteException;

	double getRadius() throws RemoteException;

	void setStrokeWidth(float width) throws RemoteException;

	float getStrokeWidth() throws RemoteException;

	void setStrokeColor(int color) throws RemoteException;

	int getStrokeColor() throws RemoteException;

	void setFillColor(int color) throws RemoteException;

	int getFillColor() throws RemoteException;

	void setZIndex(float zIndex) throws RemoteException;

	float getZIndex() throws RemoteException;

	void setVisible(boolean visible) throws RemoteException;

	boolean isVisible() throws RemoteException;

	boolean isSameAs(CircleDelegate other) throws RemoteException;

	int getHashCode() throws RemoteException;
}
