package com.brivora.android.gms.maps;

import android.os.Parcel;

import com.brivora.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class MapOptionsWriter
{
  static void writeMapOptions(brivoraMapOptions brivoraMapOptions, Parcel paramParcel, int paramInt)
  {
    int i = SafeParcelWriter.beginObjectHeader(paramParcel);
    SafeParcelWriter.writeInt(paramParcel, 1, brivoraMapOptions.getVersionCode());
    SafeParcelWriter.writeByte(paramParcel, 2, brivoraMapOptions.getZOrderOnTopByte());
    SafeParcelWriter.writeByte(paramParcel, 3, brivoraMapOptions.getUseViewLifecycleByte());
    SafeParcelWriter.writeInt(paramParcel, 4, brivoraMapOptions.getMapType());
    SafeParcelWriter.writeParcelable(paramParcel, 5, brivoraMapOptions.getCamera(), paramInt, false);
    SafeParcelWriter.writeByte(paramParcel, 6, brivoraMapOptions.getZoomControlsByte());
    SafeParcelWriter.writeByte(paramParcel, 7, brivoraMapOptions.getCompassByte());
    SafeParcelWriter.writeByte(paramParcel, 8, brivoraMapOptions.getScrollGesturesByte());
    SafeParcelWriter.writeByte(paramParcel, 9, brivoraMapOptions.getZoomGesturesByte());
    SafeParcelWriter.writeByte(paramParcel, 10, brivoraMapOptions.getTiltGesturesByte());
    SafeParcelWriter.writeByte(paramParcel, 11, brivoraMapOptions.getRotateGesturesByte());
    SafeParcelWriter.finishObjectHeader(paramParcel, i);
  }
}
