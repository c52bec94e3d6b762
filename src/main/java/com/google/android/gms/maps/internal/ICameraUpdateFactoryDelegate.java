/*
 * Declares the Binder-facing contract for building camera updates. Each method takes plain numbers
 * or map model objects and returns its result wrapped in an IObjectWrapper. Because the interface
 * extends IInterface, an implementation can sit behind a Binder in another process, so every
 * method may throw RemoteException and callers must handle it.
 */
package com.google.android.gms.maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public abstract interface ICameraUpdateFactoryDelegate extends IInterface
{
	  public abstract IObjectWrapper zoomIn()
	    throws RemoteException;
	  
	  
	  public abstract IObjectWrapper zoomTo(float paramFloat)
	    throws RemoteException;
	  
	  
	  public abstract IObjectWrapper scrollBy(float paramFloat1, float paramFloat2)
	    throws RemoteException;
	  
	  
	  public abstract IObjectWrapper zoomByAt(float paramFloat, int paramInt1, int paramInt2)
	    throws RemoteException;
	  
	  
	  public abstract IObjectWrapper newCameraPosition(CameraPosition paramCameraPosition)
	    throws RemoteException;
	  
	  
	  public abstract IObjectWrapper newLatLng(LatLng paramLatLng)
	    throws RemoteException;
	  
	  
	  
	  public abstract IObjectWrapper newLatLngZoom(LatLng paramLatLng, float paramFloat)
	    throws RemoteException;
	  
	  
	  /**
	   * newLatLngBounds takes a single int, while newLatLngBoundsWithSize below takes three. They
	   * are separate names rather than overloads, so each stays a distinct operation across the
	   * Binder.
	   */
	  public abstract IObjectWrapper newLatLngBounds(LatLngBounds paramLatLngBounds, int paramInt)
	    throws RemoteException;
	  
	  
	  public abstract IObjectWrapper newLatLngBoundsWithSize(LatLngBounds paramLatLngBounds, int paramInt1, int paramInt2, int paramInt3)
	    throws RemoteException;
	  
	  
	  public abstract IObjectWrapper zoomOut()
	    throws RemoteException;
	  
	  
	  public abstract IObjectWrapper zoomBy(float paramFloat)
	    throws RemoteException;
	}
