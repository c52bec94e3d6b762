package com.google.android.gms.maps.model.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.common.internal.RemoteProxy;
import com.google.android.gms.maps.model.LatLng;

/** Client side of a remote {@link IMarkerDelegate}; the codes are those of {@link MarkerDelegateStub}. */
class MarkerDelegateProxy extends RemoteProxy implements IMarkerDelegate {
	MarkerDelegateProxy(IBinder remote) {
		super(remote, "com.google.android.gms.maps.model.internal.IMarkerDelegate");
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
	public void setPosition(LatLng latLng) throws RemoteException {
		call(3, data -> writeOptional(data, latLng));
	}

	@Override
	public LatLng getPosition() throws RemoteException {
		return call(4, null, reply -> readOptional(reply, LatLng.CREATOR));
	}

	@Override
	public void setTitle(String title) throws RemoteException {
		call(5, data -> data.writeString(title));
	}

	@Override
	public String getTitle() throws RemoteException {
		return call(6, null, Parcel::readString);
	}

	@Override
	public void setSnippet(String snippet) throws RemoteException {
		call(7, data -> data.writeString(snippet));
	}

	@Override
	public String getSnippet() throws RemoteException {
		return call(8, null, Parcel::readString);
	}

	@Override
	public void setVisible(boolean visible) throws RemoteException {
		call(9, data -> data.writeInt(visible ? 1 : 0));
	}

	@Override
	public boolean isVisible() throws RemoteException {
		return call(10, null, reply -> reply.readInt() != 0);
	}

	@Override
	public void showInfoWindow() throws RemoteException {
		call(11, null);
	}

	@Override
	public void hideInfoWindow() throws RemoteException {
		call(12, null);
	}

	@Override
	public boolean isInfoWindowShown() throws RemoteException {
		return call(13, null, reply -> reply.readInt() != 0);
	}

	@Override
	public void setFlat(boolean flat) throws RemoteException {
		call(14, data -> data.writeInt(flat ? 1 : 0));
	}

	@Override
	public boolean isDraggable() throws RemoteException {
		return call(15, null, reply -> reply.readInt() != 0);
	}

	@Override
	public boolean isSameMarker(IMarkerDelegate other) throws RemoteException {
		return call(16, data -> data.writeStrongBinder(binderOf(other)), reply -> reply.readInt() != 0);
	}

	@Override
	public int getZIndex() throws RemoteException {
		return call(17, null, Parcel::readInt);
	}

	@Override
	public void setTag(IObjectWrapper objectWrapper) throws RemoteException {
		call(18, data -> data.writeStrongBinder(binderOf(objectWrapper)));
	}

	@Override
	public void setInfoWindowAnchor(float a1, float a2) throws RemoteException {
		call(19, data -> {
			data.writeFloat(a1);
			data.writeFloat(a2);
		});
	}

	@Override
	public void setDraggable(boolean draggable) throws RemoteException {
		call(20, data -> data.writeInt(draggable ? 1 : 0));
	}

	@Override
	public boolean isFlat() throws RemoteException {
		return call(21, null, reply -> reply.readInt() != 0);
	}

	@Override
	public void setAlpha(float alpha) throws RemoteException {
		call(22, data -> data.writeFloat(alpha));
	}

	@Override
	public float getAlpha() throws RemoteException {
		return call(23, null, Parcel::readFloat);
	}

	@Override
	public void setAnchor(float a1, float a2) throws RemoteException {
		call(24, data -> {
			data.writeFloat(a1);
			data.writeFloat(a2);
		});
	}

	@Override
	public void setRotation(float rotation) throws RemoteException {
		call(25, data -> data.writeFloat(rotation));
	}

	@Override
	public float getRotation() throws RemoteException {
		return call(26, null, Parcel::readFloat);
	}

	@Override
	public void setIcon(BitmapDescriptor bitmapDescriptor) throws RemoteException {
		call(28, data -> writeOptional(data, bitmapDescriptor));
	}
}
