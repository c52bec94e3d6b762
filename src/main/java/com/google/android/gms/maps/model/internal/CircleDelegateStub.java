/*
 * Server-side dispatcher for the circle Binder interface. A subclass implements the CircleDelegate
 * methods, and onTransact maps codes 1 to 18 onto remove, id, center, radius, stroke width and
 * color, fill color, z-index, visibility, identity comparison and hash code. Setters read one
 * argument and reply with no payload. Getters write writeNoException and then the value.
 * asInterface returns the in-process object when one is attached and a CircleDelegateProxy
 * otherwise.
 */
package com.google.android.gms.maps.model.internal;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;

public abstract class CircleDelegateStub extends Binder
  implements CircleDelegate
{

    public static CircleDelegate asInterface(IBinder binder)
    {
      CircleDelegate delegate;
      if(binder == null)
          delegate = null;
      else
      {
        // The local object is used directly only when it is attached under this exact descriptor
        // and is a CircleDelegate.
        IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.maps.model.internal.ICircleDelegate");
        if(localInterface != null && (localInterface instanceof CircleDelegate))
          delegate = (CircleDelegate)localInterface;
        else
          delegate = new CircleDelegateProxy(binder);
      }
      return delegate;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
      throws RemoteException
    {
      // Starts true so each handled case reports success by just breaking; only the default branch
      // replaces it with the superclass answer.
      boolean result = true;
      switch(code)
      {
      default:
        result =  super.onTransact(code, data, reply, flags);
        break;
      case 1598968902:
        reply.writeString("com.google.android.gms.maps.model.internal.ICircleDelegate");
        break;
      case 1:
        data.enforceInterface("com.google.android.gms.maps.model.internal.ICircleDelegate");
        remove();
        reply.writeNoException();
        break;
      case 2:
        data.enforceInterface("com.google.android.gms.maps.model.internal.ICircleDelegate");
        String id = getId();
        reply.writeNoException();
        reply.writeString(id);
        break;
      case 3:
        data.enforceInterface("com.google.android.gms.maps.model.internal.ICircleDelegate");
        LatLng newCenter;
        // A non-zero int means a LatLng follows; zero passes null to setCenter.
        if(data.readInt() != 0)
          newCenter = LatLng.CREATOR.createFromParcel(data);
        else
          newCenter = null;
        setCenter(newCenter);
        reply.writeNoException();
        break;
      case 4:
        data.enforceInterface("com.google.android.gms.maps.model.internal.ICircleDelegate");
        LatLng center = getCenter();
        reply.writeNoException();
        // The reply mirrors the request encoding: 1 followed by the LatLng, or a lone 0 for a null
        // center.
        if(center != null)
        {
          reply.writeInt(1);
          // Flag 1 is PARCELABLE_WRITE_RETURN_VALUE, marking this write as a return value.
          center.writeToParcel(reply, 1);
        }
        else
        {
          reply.writeInt(0);
        }
        break;
      case 5:
        data.enforceInterface("com.google.android.gms.maps.model.internal.ICircleDelegate");
        // Radius travels as a double, while stroke width and z-index travel as floats. The caller
        // must write the matching type, or later reads fall out of step.
        setRadius(data.readDouble());
        reply.writeNoException();
        break;
      case 6:
        data.enforceInterface("com.google.android.gms.maps.model.internal.ICircleDelegate");
        double radius = getRadius();
        reply.writeNoException();
        reply.writeDouble(radius);
        break;
      case 7:
        data.enforceInterface("com.google.android.gms.maps.model.internal.ICircleDelegate");
        setStrokeWidth(data.readFloat());
        reply.writeNoException();
        break;
      case 8:
        data.enforceInterface("com.google.android.gms.maps.model.internal.ICircleDelegate");
        float strokeWidth = getStrokeWidth();
        reply.writeNoException();
        reply.writeFloat(strokeWidth);
        break;
      case 9:
        data.enforceInterface("com.google.android.gms.maps.model.internal.ICircleDelegate");
        setStrokeColor(data.readInt());
        reply.writeNoException();
        break;
      case 10:
        data.enforceInterface("com.google.android.gms.maps.model.internal.ICircleDelegate");
        int strokeColor = getStrokeColor();
        reply.writeNoException();
        reply.writeInt(strokeColor);
        break;
      case 11:
        data.enforceInterface("com.google.android.gms.maps.model.internal.ICircleDelegate");
        setFillColor(data.readInt());
        reply.writeNoException();
        break;
      case 12:
        data.enforceInterface("com.google.android.gms.maps.model.internal.ICircleDelegate");
        int fillColor = getFillColor();
        reply.writeNoException();
        reply.writeInt(fillColor);
        break;
      case 13:
        data.enforceInterface("com.google.android.gms.maps.model.internal.ICircleDelegate");
        setZIndex(data.readFloat());
        reply.writeNoException();
        break;
      case 14:
        data.enforceInterface("com.google.android.gms.maps.model.internal.ICircleDelegate");
        float zIndex = getZIndex();
        reply.writeNoException();
        reply.writeFloat(zIndex);
        break;
      case 15:
        data.enforceInterface("com.google.android.gms.maps.model.internal.ICircleDelegate");
        boolean visible;
        // result is still true here, so any non-zero int becomes true and zero becomes false.
        if(data.readInt() != 0)
          visible = result;
        else
          visible = false;
        setVisible(visible);
        reply.writeNoException();
        break;
      case 16:
        data.enforceInterface("com.google.android.gms.maps.model.internal.ICircleDelegate");
        boolean currentlyVisible = isVisible();
        reply.writeNoException();
        // Booleans travel as ints, 1 for true and 0 for false.
        reply.writeInt(currentlyVisible ? 1 : 0);
        break;
      case 17:
        data.enforceInterface("com.google.android.gms.maps.model.internal.ICircleDelegate");
        // The other circle arrives as a binder and goes through asInterface. An in-process circle
        // is compared as its own object, a remote one becomes a proxy, and a null binder gives a
        // null argument.
        boolean same = isSameAs(asInterface(data.readStrongBinder()));
        reply.writeNoException();
        reply.writeInt(same ? 1 : 0);
        break;
      case 18:
        data.enforceInterface("com.google.android.gms.maps.model.internal.ICircleDelegate");
        int remoteHashCode = getHashCode();
        reply.writeNoException();
        reply.writeInt(remoteHashCode);
        break;
      }
      return result;
    }
}
