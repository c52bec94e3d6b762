/*
 * Serves Binder calls made under the "com.google.android.gms.maps.model.internal.IMarkerDelegate"
 * descriptor. It reads each call's arguments from the incoming Parcel in the order the caller
 * wrote them, invokes the matching IMarkerDelegate method on the subclass, and writes a
 * no-exception header followed by any result. Position and icon arguments use a leading int flag
 * where 0 means null, and booleans travel as 1 or 0. asInterface maps a binder back to an
 * IMarkerDelegate, either the local object or a MarkerDelegateProxy.
 */
package com.google.android.gms.maps.model.internal;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.dynamic.ObjectWrapperFactory;

public abstract class MarkerDelegateStub extends Binder implements IMarkerDelegate {

  @Override
  public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
    // Stays true for every labelled code; only the default branch replaces it with
    // Binder.onTransact's result.
    boolean z = true;
    // These start as null and are only set when a flag says a value follows, so a zero flag in
    // code 3 or 28 passes null on.
    BitmapDescriptor bitmapDescriptor = null;
    LatLng latLng = null;

    switch (code) {
      case 1:
        // enforceInterface throws SecurityException if the leading descriptor does not match, so
        // remove runs only for correctly addressed parcels.
        data.enforceInterface("com.google.android.gms.maps.model.internal.IMarkerDelegate");
        this.remove();
        reply.writeNoException();
        break;
      case 2:
        data.enforceInterface("com.google.android.gms.maps.model.internal.IMarkerDelegate");
        String id = this.getId();
        reply.writeNoException();
        reply.writeString(id);
        break;
      case 3:
        data.enforceInterface("com.google.android.gms.maps.model.internal.IMarkerDelegate");

        // Any nonzero flag means a LatLng follows. A 0 flag sends null to setPosition.
        if (data.readInt() != 0) {
          latLng = LatLng.CREATOR.createFromParcel(data);
        }

        this.setPosition(latLng);
        reply.writeNoException();
        break;
      case 4:
        data.enforceInterface("com.google.android.gms.maps.model.internal.IMarkerDelegate");
        LatLng position = this.getPosition();
        reply.writeNoException();

        // Writes 1 and the LatLng, or only 0 when the position is null. The 1 passed to
        // writeToParcel is PARCELABLE_WRITE_RETURN_VALUE.
        if (position != null) {
          reply.writeInt(1);
          position.writeToParcel(reply, 1);
        } else {
          reply.writeInt(0);
        }
        break;
      case 5:
        data.enforceInterface("com.google.android.gms.maps.model.internal.IMarkerDelegate");
        this.setTitle(data.readString());
        reply.writeNoException();
        break;
      case 6:
        data.enforceInterface("com.google.android.gms.maps.model.internal.IMarkerDelegate");
        String title = this.getTitle();
        reply.writeNoException();
        reply.writeString(title);
        break;
      case 7:
        data.enforceInterface("com.google.android.gms.maps.model.internal.IMarkerDelegate");
        this.setSnippet(data.readString());
        reply.writeNoException();
        break;
      case 8:
        data.enforceInterface("com.google.android.gms.maps.model.internal.IMarkerDelegate");
        String snippet = this.getSnippet();
        reply.writeNoException();
        reply.writeString(snippet);
        break;
      case 9:
        data.enforceInterface("com.google.android.gms.maps.model.internal.IMarkerDelegate");
        // Any nonzero int, for example 1 or -1, becomes true.
        this.setVisible(data.readInt() != 0);
        reply.writeNoException();
        break;
      case 10:
        data.enforceInterface("com.google.android.gms.maps.model.internal.IMarkerDelegate");
        boolean visible = this.isVisible();
        reply.writeNoException();
        reply.writeInt(visible ? 1 : 0);
        break;
      case 11:
        data.enforceInterface("com.google.android.gms.maps.model.internal.IMarkerDelegate");
        this.showInfoWindow();
        reply.writeNoException();
        break;
      case 12:
        data.enforceInterface("com.google.android.gms.maps.model.internal.IMarkerDelegate");
        this.hideInfoWindow();
        reply.writeNoException();
        break;
      case 13:
        data.enforceInterface("com.google.android.gms.maps.model.internal.IMarkerDelegate");
        boolean isInfoWindowShown = this.isInfoWindowShown();
        reply.writeNoException();
        reply.writeInt(isInfoWindowShown ? 1 : 0);
        break;
      case 14:
        data.enforceInterface("com.google.android.gms.maps.model.internal.IMarkerDelegate");
        // Uses the same int-to-boolean rule as code 9, so only 0 means false.
        this.setFlat(data.readInt() != 0 ? true : false);
        reply.writeNoException();
        break;
      case 15:
        data.enforceInterface("com.google.android.gms.maps.model.internal.IMarkerDelegate");
        boolean draggable = this.isDraggable();
        reply.writeNoException();
        reply.writeInt(draggable ? 1 : 0);
        break;
      case 16:
        data.enforceInterface("com.google.android.gms.maps.model.internal.IMarkerDelegate");
        // The binder is converted by this class's asInterface, so a null binder arrives at
        // isSameMarker as null.
        boolean isSameMarker = this.isSameMarker(asInterface(data.readStrongBinder()));
        reply.writeNoException();
        reply.writeInt(isSameMarker ? 1 : 0);
        break;
      case 17:
        data.enforceInterface("com.google.android.gms.maps.model.internal.IMarkerDelegate");
        // getZIndex returns an int here, so it is written with writeInt, unlike the float values
        // elsewhere.
        int zindex = this.getZIndex();
        reply.writeNoException();
        reply.writeInt(zindex);
        break;
      case 18:
        data.enforceInterface("com.google.android.gms.maps.model.internal.IMarkerDelegate");
        // The tag arrives as a strong binder wrapped by ObjectWrapperFactory.asInterface.
        this.setTag(ObjectWrapperFactory.asInterface(data.readStrongBinder()));
        reply.writeNoException();
        break;
      case 19:
        data.enforceInterface("com.google.android.gms.maps.model.internal.IMarkerDelegate");
        // Arguments are evaluated left to right, so the first float read becomes the first
        // argument.
        this.setInfoWindowAnchor(data.readFloat(), data.readFloat());
        reply.writeNoException();
        break;
      case 20:
        data.enforceInterface("com.google.android.gms.maps.model.internal.IMarkerDelegate");
        this.setDraggable(data.readInt() != 0 ? true : false);
        reply.writeNoException();
        break;
      case 21:
        data.enforceInterface("com.google.android.gms.maps.model.internal.IMarkerDelegate");
        boolean isFlat = this.isFlat();
        reply.writeNoException();
        reply.writeInt(isFlat ? 1 : 0);
        break;
      case 22:
        data.enforceInterface("com.google.android.gms.maps.model.internal.IMarkerDelegate");
        this.setAlpha(data.readFloat());
        reply.writeNoException();
        break;
      case 23:
        data.enforceInterface("com.google.android.gms.maps.model.internal.IMarkerDelegate");
        float alpha = this.getAlpha();
        reply.writeNoException();
        reply.writeFloat(alpha);
        break;
      case 24:
        data.enforceInterface("com.google.android.gms.maps.model.internal.IMarkerDelegate");
        this.setAnchor(data.readFloat(), data.readFloat());
        reply.writeNoException();
        break;
      case 25:
        data.enforceInterface("com.google.android.gms.maps.model.internal.IMarkerDelegate");
        this.setRotation(data.readFloat());
        reply.writeNoException();
        break;
      case 26:
        data.enforceInterface("com.google.android.gms.maps.model.internal.IMarkerDelegate");
        float rotation = this.getRotation();
        reply.writeNoException();
        reply.writeFloat(rotation);
        break;
      // Switch labels match by value, not by position, so case 28 and the descriptor query below
      // are still reached. The break stops the default branch from falling through into case 28
      // and calling setIcon.
      default:
        z = super.onTransact(code, data, reply, flags);
        break;
      case 28:
        data.enforceInterface("com.google.android.gms.maps.model.internal.IMarkerDelegate");

        // A 0 flag leaves bitmapDescriptor null for setIcon.
        if (data.readInt() != 0) {
          bitmapDescriptor = BitmapDescriptor.CREATOR.createFromParcel(data);
        }

        this.setIcon(bitmapDescriptor);
        reply.writeNoException();
        break;
      // 1598968902 is IBinder.INTERFACE_TRANSACTION. The reply is just the descriptor string, with
      // no enforceInterface check and no no-exception header.
      case 1598968902:
        // interface descriptor query
        reply.writeString("com.google.android.gms.maps.model.internal.IMarkerDelegate");
        break;
    }
    return z;
  }

  /**
   * A null binder gives null. A binder with a matching local interface gives that object directly,
   * and any other binder is wrapped so that calls go through transactions.
   */
  public static IMarkerDelegate asInterface(IBinder iBinder) {
    IMarkerDelegate iMarkerDelegate;
    if (iBinder == null) {
      iMarkerDelegate = null;
    } else {
      // queryLocalInterface returns non-null only when an object was attached under this
      // descriptor in the same process; remote binders return null.
      IInterface iInterface = iBinder.queryLocalInterface("com.google.android.gms.maps.model.internal.IMarkerDelegate");
      if (iInterface != null && iInterface instanceof IMarkerDelegate) {
        iMarkerDelegate = (IMarkerDelegate) iInterface;
      } else {
        iMarkerDelegate = new MarkerDelegateProxy(iBinder);
      }
    }
    return iMarkerDelegate;
  }
}
