package com.brivora.android.gms.maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

import com.brivora.android.gms.maps.model.LatLng;

public interface OnMapLongClickListener extends IInterface{
    void onMapLongClick(LatLng latLng) throws RemoteException;
}
