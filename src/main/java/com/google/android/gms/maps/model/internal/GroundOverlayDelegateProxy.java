package com.google.android.gms.maps.model.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.common.internal.RemoteProxy;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

/** Client side of a remote {@link CircleOptionsDelegate}; the codes are those of {@link GroundOverlayDelegateStub}. */
class GroundOverlayDelegateProxy extends RemoteProxy implements CircleOptionsDelegate {
	GroundOverlayDelegateProxy(IBinder remote) {
		super(remote, "com.google.android.gms.maps.model.internal.IGroundOverlayDelegate");
	}

	@Override
	public void remove() throws RemoteException {
		call(1, null);
	}

	@Override
	public String getId() throws RemoteException {
		return call(2, null, Parcel::readString);
	}

	@Override
	public void setCenter(LatLng center) throws RemoteException {
		call(3, data -> writeOptional(data, center));
	}

	@Override
	public LatLng getCenter() throws RemoteException {
		return call(4, null, reply -> readOptional(reply, LatLng.CREATOR));
	}

	@Override
	public void setStrokeWidth(float strokeWidth) throws RemoteException {
		call(5, data -> data.writeFloat(strokeWidth));
	}

	@Override
	public void setAnchor(float anchorX, float anchorY) throws RemoteException {
		call(6, data -> {
			data.writeFloat(anchorX);
			data.writeFloat(anchorY);
		});
	}

	@Override
	public float getRadius() throws RemoteException {
		return call(7, null, Parcel::readFloat);
	}

	@Override
	public float getStrokeWidth() throws RemoteException {
		return call(8, null, Parcel::readFloat);
	}

	@Override
	public void setBounds(LatLngBounds bounds) throws RemoteException {
		call(9, data -> writeOptional(data, bounds));
	}

	@Override
	public LatLngBounds getBounds() throws RemoteException {
		return call(10, null, reply -> readOptional(reply, LatLngBounds.CREATOR));
	}

	@Override
	public void setZIndex(float zIndex) throws RemoteException {
		call(11, data -> data.writeFloat(zIndex));
	}

	@Override
	public float getAlpha() throws RemoteException {
		return call(12, null, Parcel::readFloat);
	}

	@Override
	public void setAlpha(float alpha) throws RemoteException {
		call(13, data -> data.writeFloat(alpha));
	}

	@Override
	public float getZIndex() throws RemoteException {
		return call(14, null, Parcel::readFloat);
	}

	@Override
	public void setVisible(boolean visible) throws RemoteException {
		call(15, data -> data.writeInt(visible ? 1 : 0));
	}

	@Override
	public boolean isVisible() throws RemoteException {
		return call(16, null, reply -> reply.readInt() != 0);
	}

	@Override
	public void setRadius(float radius) throws RemoteException {
		call(17, data -> data.writeFloat(radius));
	}

	@Override
	public float getRotation() throws RemoteException {
		return call(18, null, Parcel::readFloat);
	}

	@Override
	public boolean isSameAs(CircleOptionsDelegate other) throws RemoteException {
		return call(19, data -> data.writeStrongBinder(binderOf(other)), reply -> reply.readInt() != 0);
	}

	@Override
	public int getStrokeColor() throws RemoteException {
		return call(20, null, Parcel::readInt);
	}

	@Override
	public void setIcon(IObjectWrapper icon) throws RemoteException {
		call(21, data -> data.writeStrongBinder(binderOf(icon)));
	}

	@Override
	public void setBitmapDescriptor(BitmapDescriptor bitmapDescriptor) throws RemoteException {
		call(22, data -> writeOptional(data, bitmapDescriptor));
	}
}
