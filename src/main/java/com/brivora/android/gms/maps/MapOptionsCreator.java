package com.brivora.android.gms.maps;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivora.android.gms.common.internal.safeparcel.SafeParcelParseException;
import com.brivora.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.brivora.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.brivora.android.gms.maps.model.CameraPosition;

public class MapOptionsCreator
  implements Parcelable.Creator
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
    SafeParcelWriter.writeByte(paramParcel, 12, brivoraMapOptions.getLiteModeByte());
    SafeParcelWriter.writeByte(paramParcel, 14, brivoraMapOptions.getMapToolbarByte());
    SafeParcelWriter.finishObjectHeader(paramParcel, i);
  }
  
  public brivoraMapOptions readMapOptions(Parcel paramParcel)
  {
    int i = SafeParcelReader.validateObjectHeader(paramParcel);
    int j = 0;
    byte b1 = 0;
    byte b2 = 0;
    int k = 0;
    CameraPosition localCameraPosition = null;
    byte b3 = 0;
    byte b4 = 0;
    byte b5 = 0;
    byte b6 = 0;
    byte b7 = 0;
    byte b8 = 0;
    byte b9 = 0;
    byte b10 = 0;
    while (paramParcel.dataPosition() < i)
    {
      int i1 = SafeParcelReader.readHeader(paramParcel);
      switch (SafeParcelReader.getFieldId(i1))
      {
      case 1: 
        j = SafeParcelReader.readInt(paramParcel, i1);
        break;
      case 2: 
        b1 = SafeParcelReader.readByte(paramParcel, i1);
        break;
      case 3: 
        b2 = SafeParcelReader.readByte(paramParcel, i1);
        break;
      case 4: 
        k = SafeParcelReader.readInt(paramParcel, i1);
        break;
      case 5: 
        localCameraPosition = SafeParcelReader.createParcelable(paramParcel, i1, CameraPosition.CREATOR);
        break;
      case 6: 
        b3 = SafeParcelReader.readByte(paramParcel, i1);
        break;
      case 7: 
        b4 = SafeParcelReader.readByte(paramParcel, i1);
        break;
      case 8: 
        b5 = SafeParcelReader.readByte(paramParcel, i1);
        break;
      case 9: 
        b6 = SafeParcelReader.readByte(paramParcel, i1);
        break;
      case 10: 
        b7 = SafeParcelReader.readByte(paramParcel, i1);
        break;
      case 11: 
        b8 = SafeParcelReader.readByte(paramParcel, i1);
        break;
      case 12: 
        b9 = SafeParcelReader.readByte(paramParcel, i1);
        break;
      case 14: 
        b10 = SafeParcelReader.readByte(paramParcel, i1);
        break;
      default: 
        SafeParcelReader.skipUnknownField(paramParcel, i1);
      }
    }
    if (paramParcel.dataPosition() != i) {
      throw new SafeParcelParseException("Overread allowed size end=" + i, paramParcel);
    }
    return new brivoraMapOptions(j, b1, b2, k, localCameraPosition, b3, b4, b5, b6, b7, b8, b9, b10);
  }
  
  public brivoraMapOptions[] newMapOptionsArray(int paramInt)
  {
    return new brivoraMapOptions[paramInt];
  }
  
  @Override
  public Object createFromParcel(Parcel paramParcel)
  {
    return readMapOptions(paramParcel);
  }
  
  @Override
  public Object[] newArray(int paramInt)
  {
    return newMapOptionsArray(paramInt);
  }
}
