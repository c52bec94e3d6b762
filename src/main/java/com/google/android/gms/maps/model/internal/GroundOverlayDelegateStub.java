/*
 * Serves Binder calls made under the
 * "com.google.android.gms.maps.model.internal.IGroundOverlayDelegate" descriptor. Each call code
 * is unpacked from the incoming Parcel and passed to one abstract method that a subclass
 * implements, and any result is written into the reply. Nullable Parcelable values on both sides
 * carry a leading int flag: 0 means null, and nonzero means the object follows. asInterface goes
 * the other way: it turns an IBinder into a CircleOptionsDelegate, either the in-process object or
 * a GroundOverlayDelegateProxy around the binder.
 */
package com.google.android.gms.maps.model.internal;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.dynamic.ObjectWrapperFactory;

public abstract class GroundOverlayDelegateStub extends Binder implements CircleOptionsDelegate {

  /**
   * Returns true for every code matched below. Any other code gets whatever Binder.onTransact
   * returns for it.
   */
  @Override
  public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
    // Only the default branch reassigns this, so codes 1 to 22 and the descriptor query always
    // report true.
    boolean value = true;

    switch (code) {
      case 1:
        // The caller must write the same descriptor token first. enforceInterface throws
        // SecurityException on a mismatch, so remove never runs for a wrongly addressed parcel.
        data.enforceInterface("com.google.android.gms.maps.model.internal.IGroundOverlayDelegate");
        this.remove();
        // The no-exception header must come before any result value, because the caller's
        // readException consumes it first. Each case keeps this order.
        reply.writeNoException();
        break;
      case 2:
        data.enforceInterface("com.google.android.gms.maps.model.internal.IGroundOverlayDelegate");
        String id = this.getId();
        reply.writeNoException();
        reply.writeString(id);
        break;
      case 3:
        data.enforceInterface("com.google.android.gms.maps.model.internal.IGroundOverlayDelegate");
        LatLng latLng = null;

        // A flag of 0 leaves latLng null and passes null to setCenter. Any nonzero flag means a
        // LatLng was written after it.
        if (data.readInt() != 0) {
          latLng = LatLng.CREATOR.createFromParcel(data);
        }

        this.setCenter(latLng);
        reply.writeNoException();
        break;
      case 4:
        data.enforceInterface("com.google.android.gms.maps.model.internal.IGroundOverlayDelegate");
        LatLng center = this.getCenter();
        reply.writeNoException();

        // Mirrors the read side: 1 then the LatLng, or just 0 for null. The 1 passed to
        // writeToParcel is Parcelable.PARCELABLE_WRITE_RETURN_VALUE.
        if (center != null) {
          reply.writeInt(1);
          center.writeToParcel(reply, 1);
        } else {
          reply.writeInt(0);
        }
        break;
      case 5:
        data.enforceInterface("com.google.android.gms.maps.model.internal.IGroundOverlayDelegate");
        this.setStrokeWidth(data.readFloat());
        reply.writeNoException();
        break;
      case 6:
        data.enforceInterface("com.google.android.gms.maps.model.internal.IGroundOverlayDelegate");
        // Java evaluates arguments left to right, so the first float in the parcel becomes the
        // first setAnchor argument.
        this.setAnchor(data.readFloat(), data.readFloat());
        reply.writeNoException();
        break;
      case 7:
        data.enforceInterface("com.google.android.gms.maps.model.internal.IGroundOverlayDelegate");
        float radius = this.getRadius();
        reply.writeNoException();
        reply.writeFloat(radius);
        break;
      case 8:
        data.enforceInterface("com.google.android.gms.maps.model.internal.IGroundOverlayDelegate");
        float strokeWidth = this.getStrokeWidth();
        reply.writeNoException();
        reply.writeFloat(strokeWidth);
        break;
      case 9:
        data.enforceInterface("com.google.android.gms.maps.model.internal.IGroundOverlayDelegate");
        LatLngBounds latlngBounds = null;

        // Uses the same flag scheme as code 3: a zero flag sends null to setBounds.
        if (data.readInt() != 0) {
          latlngBounds = LatLngBounds.CREATOR.createFromParcel(data);
        }

        this.setBounds(latlngBounds);
        reply.writeNoException();
        break;
      case 10:
        data.enforceInterface("com.google.android.gms.maps.model.internal.IGroundOverlayDelegate");
        LatLngBounds bounds = this.getBounds();
        reply.writeNoException();

        if (bounds != null) {
          reply.writeInt(1);
          bounds.writeToParcel(reply, 1);
        } else {
          reply.writeInt(0);
        }
        break;
      case 11:
        data.enforceInterface("com.google.android.gms.maps.model.internal.IGroundOverlayDelegate");
        this.setZIndex(data.readFloat());
        reply.writeNoException();
        break;
      case 12:
        data.enforceInterface("com.google.android.gms.maps.model.internal.IGroundOverlayDelegate");
        float alpha = this.getAlpha();
        reply.writeNoException();
        reply.writeFloat(alpha);
        break;
      case 13:
        data.enforceInterface("com.google.android.gms.maps.model.internal.IGroundOverlayDelegate");
        this.setAlpha(data.readFloat());
        reply.writeNoException();
        break;
      case 14:
        data.enforceInterface("com.google.android.gms.maps.model.internal.IGroundOverlayDelegate");
        float zIndex = this.getZIndex();
        reply.writeNoException();
        reply.writeFloat(zIndex);
        break;
      case 15:
        data.enforceInterface("com.google.android.gms.maps.model.internal.IGroundOverlayDelegate");
        // Booleans travel as ints, so 0 is false and any other value, for example 1 or -1, is
        // true.
        this.setVisible(data.readInt() != 0);
        reply.writeNoException();
        break;
      case 16:
        data.enforceInterface("com.google.android.gms.maps.model.internal.IGroundOverlayDelegate");
        boolean visible = this.isVisible();
        reply.writeNoException();
        reply.writeInt(visible ? 1 : 0);
        break;
      case 17:
        data.enforceInterface("com.google.android.gms.maps.model.internal.IGroundOverlayDelegate");
        this.setRadius(data.readFloat());
        reply.writeNoException();
        break;
      case 18:
        data.enforceInterface("com.google.android.gms.maps.model.internal.IGroundOverlayDelegate");
        float rotation = this.getRotation();
        reply.writeNoException();
        reply.writeFloat(rotation);
        break;
      case 19:
        data.enforceInterface("com.google.android.gms.maps.model.internal.IGroundOverlayDelegate");
        // The incoming binder goes through this class's asInterface, so a null binder reaches
        // isSameAs as null.
        boolean isEqualTo = this.isSameAs(asInterface(data.readStrongBinder()));
        reply.writeNoException();
        reply.writeInt(isEqualTo ? 1 : 0);
        break;
      case 20:
        data.enforceInterface("com.google.android.gms.maps.model.internal.IGroundOverlayDelegate");
        int strokeColor = this.getStrokeColor();
        reply.writeNoException();
        reply.writeInt(strokeColor);
        break;
      case 21:
        data.enforceInterface("com.google.android.gms.maps.model.internal.IGroundOverlayDelegate");
        // The icon arrives as a strong binder and is wrapped by ObjectWrapperFactory.asInterface
        // before setIcon sees it.
        this.setIcon(ObjectWrapperFactory.asInterface(data.readStrongBinder()));
        reply.writeNoException();
        break;
      case 22:
        data.enforceInterface("com.google.android.gms.maps.model.internal.IGroundOverlayDelegate");
        BitmapDescriptor bitmapDescriptor = null;

        // A zero flag sends a null BitmapDescriptor to setBitmapDescriptor.
        if (data.readInt() != 0) {
          bitmapDescriptor = BitmapDescriptor.CREATOR.createFromParcel(data);
        }

        this.setBitmapDescriptor(bitmapDescriptor);
        reply.writeNoException();
        break;
      // 1598968902 equals IBinder.INTERFACE_TRANSACTION. The reply holds only the descriptor
      // string, with no enforceInterface check and no no-exception header.
      case 1598968902:
        // interface descriptor query
        reply.writeString("com.google.android.gms.maps.model.internal.IGroundOverlayDelegate");
        break;
      default:
        // Codes without a label here, including system ones, are left to Binder's own handling.
        value = super.onTransact(code, data, reply, flags);
    }

    return value;
  }

  /**
   * A null binder gives null. Otherwise the result is the local object when one is registered for
   * this descriptor, or a new proxy around the binder.
   */
  public static CircleOptionsDelegate asInterface(IBinder iBinder) {
    CircleOptionsDelegate circle;
    if (iBinder == null) {
      circle = null;
    }
    else {
      // queryLocalInterface returns an object only when one was attached to this binder in this
      // process under this exact descriptor; a remote binder yields null.
      IInterface iInterface = iBinder.queryLocalInterface("com.google.android.gms.maps.model.internal.IGroundOverlayDelegate");

      if (iInterface != null && iInterface instanceof CircleOptionsDelegate) {
        circle = (CircleOptionsDelegate) iInterface;
      } else {
        circle = new GroundOverlayDelegateProxy(iBinder);
      }
    }
    return circle;
  }
}
