/*
 * Serializes GoogleMapOptions into the safe-parcel format with the same header handling and field
 * ids as MapOptionsCreator.writeMapOptions, but only for ids 1 to 11.
 */
package com.google.android.gms.maps;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class MapOptionsWriter
{
  static void writeMapOptions(GoogleMapOptions googleMapOptions, Parcel paramParcel, int paramInt)
  {
    // The start position from beginObjectHeader must be passed to finishObjectHeader after the
    // last field.
    int i = SafeParcelWriter.beginObjectHeader(paramParcel);
    SafeParcelWriter.writeInt(paramParcel, 1, googleMapOptions.getVersionCode());
    SafeParcelWriter.writeByte(paramParcel, 2, googleMapOptions.getZOrderOnTopByte());
    SafeParcelWriter.writeByte(paramParcel, 3, googleMapOptions.getUseViewLifecycleByte());
    SafeParcelWriter.writeInt(paramParcel, 4, googleMapOptions.getMapType());
    SafeParcelWriter.writeParcelable(paramParcel, 5, googleMapOptions.getCamera(), paramInt, false);
    SafeParcelWriter.writeByte(paramParcel, 6, googleMapOptions.getZoomControlsByte());
    SafeParcelWriter.writeByte(paramParcel, 7, googleMapOptions.getCompassByte());
    SafeParcelWriter.writeByte(paramParcel, 8, googleMapOptions.getScrollGesturesByte());
    SafeParcelWriter.writeByte(paramParcel, 9, googleMapOptions.getZoomGesturesByte());
    SafeParcelWriter.writeByte(paramParcel, 10, googleMapOptions.getTiltGesturesByte());
    SafeParcelWriter.writeByte(paramParcel, 11, googleMapOptions.getRotateGesturesByte());
    // Ids 12 and 14 are not written, so MapOptionsCreator.readMapOptions leaves those bytes at 0
    // when it reads this output.
    SafeParcelWriter.finishObjectHeader(paramParcel, i);
  }
}
