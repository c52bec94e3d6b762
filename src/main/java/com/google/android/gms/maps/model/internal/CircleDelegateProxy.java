package com.google.android.gms.maps.model.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.internal.RemoteProxy;
import com.google.android.gms.maps.model.LatLng;

/** Client side of a remote {@link CircleDelegate}; the codes are those of {@link CircleDelegateStub}. */
class CircleDelegateProxy extends RemoteProxy implements CircleDelegate {
	CircleDelegateProxy(IBinder remote) {
		super(remote, "com.google.android.gms.maps.model.internal.ICircleDelegate");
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
	public void setRadius(double radius) throws RemoteException {
		call(5, data -> data.writeDouble(radius));
	}

	@Override
	public double getRadius() throws RemoteException {
		return call(6, null, Parcel::readDouble);
	}

	@Override
	public void setStrokeWidth(float width) throws RemoteException {
		call(7, data -> data.writeFloat(width));
	}

	@Override
	public float getStrokeWidth() throws RemoteException {
		return call(8, null, Parcel::readFloat);
	}

	@Override
	public void setStrokeColor(int color) throws RemoteException {
		call(9, data -> data.writeInt(color));
	}

	@Override
	public int getStrokeColor() throws RemoteException {
		return call(10, null, Parcel::readInt);
	}

	@Override
	public void setFillColor(int color) throws RemoteException {
		call(11, data -> data.writeInt(color));
	}

	@Override
	public int getFillColor() throws RemoteException {
		return call(12, null, Parcel::readInt);
	}

	@Override
	public void setZIndex(float zIndex) throws RemoteException {
		call(13, data -> data.writeFloat(zIndex));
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
	public boolean isSameAs(CircleDelegate other) throws RemoteException {
		return call(17, data -> data.writeStrongBinder(binderOf(other)), reply -> reply.readInt() != 0);
	}

	@Override
	public int getHashCode() throws RemoteException {
		return call(18, null, Parcel::readInt);
	}
}
