/*
 * Converts GoogleMapOptions to and from the safe-parcel format. writeMapOptions emits a header,
 * one tagged field per option and a closing call, and readMapOptions walks the tagged fields up to
 * the recorded end, storing each one by its id. The field ids 1 to 12 and 14 are the contract
 * between the two directions, so changing an id on one side breaks reading on the other.
 * createFromParcel and newArray are the Parcelable.Creator entry points and simply delegate.
 */
package com.google.android.gms.maps;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelParseException;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.maps.model.CameraPosition;

public class MapOptionsCreator
  implements Parcelable.Creator
{
  static void writeMapOptions(GoogleMapOptions googleMapOptions, Parcel paramParcel, int paramInt)
  {
    // i is the position returned by beginObjectHeader; finishObjectHeader receives it to close the
    // object after all fields are written.
    int i = SafeParcelWriter.beginObjectHeader(paramParcel);
    SafeParcelWriter.writeInt(paramParcel, 1, googleMapOptions.getVersionCode());
    SafeParcelWriter.writeByte(paramParcel, 2, googleMapOptions.getZOrderOnTopByte());
    SafeParcelWriter.writeByte(paramParcel, 3, googleMapOptions.getUseViewLifecycleByte());
    SafeParcelWriter.writeInt(paramParcel, 4, googleMapOptions.getMapType());
    // The camera is nested as its own Parcelable, with the caller's flags passed through.
    SafeParcelWriter.writeParcelable(paramParcel, 5, googleMapOptions.getCamera(), paramInt, false);
    SafeParcelWriter.writeByte(paramParcel, 6, googleMapOptions.getZoomControlsByte());
    SafeParcelWriter.writeByte(paramParcel, 7, googleMapOptions.getCompassByte());
    SafeParcelWriter.writeByte(paramParcel, 8, googleMapOptions.getScrollGesturesByte());
    SafeParcelWriter.writeByte(paramParcel, 9, googleMapOptions.getZoomGesturesByte());
    SafeParcelWriter.writeByte(paramParcel, 10, googleMapOptions.getTiltGesturesByte());
    SafeParcelWriter.writeByte(paramParcel, 11, googleMapOptions.getRotateGesturesByte());
    SafeParcelWriter.writeByte(paramParcel, 12, googleMapOptions.getLiteModeByte());
    // Id 13 is not written here, and the reader has no case for it either.
    SafeParcelWriter.writeByte(paramParcel, 14, googleMapOptions.getMapToolbarByte());
    SafeParcelWriter.finishObjectHeader(paramParcel, i);
  }
  
  public GoogleMapOptions readMapOptions(Parcel paramParcel)
  {
    // i is the end position of the object; the loop below reads fields until the parcel position
    // reaches it.
    int i = SafeParcelReader.validateObjectHeader(paramParcel);
    // Each local starts at 0 or null, so any field absent from the parcel reaches the
    // GoogleMapOptions constructor with that value; for example, a parcel holding only id 1 yields
    // mapType 0 and a null camera.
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
      // readHeader returns a combined header from which getFieldId extracts the id; each read call
      // is also given that header so it knows how to consume the field.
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
      // Unknown ids, such as 13, are skipped rather than rejected, so a parcel carrying extra
      // fields still parses.
      default: 
        SafeParcelReader.skipUnknownField(paramParcel, i1);
      }
    }
    // A field that ran past the recorded end leaves the position beyond i; this is treated as a
    // corrupt parcel and aborts the read.
    if (paramParcel.dataPosition() != i) {
      throw new SafeParcelParseException("Overread allowed size end=" + i, paramParcel);
    }
    return new GoogleMapOptions(j, b1, b2, k, localCameraPosition, b3, b4, b5, b6, b7, b8, b9, b10);
  }
  
  /**
   * Typed array for Parcelable.Creator.newArray; Java array covariance lets it be returned as
   * Object[].
   */
  public GoogleMapOptions[] newMapOptionsArray(int paramInt)
  {
    return new GoogleMapOptions[paramInt];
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
