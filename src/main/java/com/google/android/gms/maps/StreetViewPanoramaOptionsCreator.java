/*
 * Writes and reads StreetViewPanoramaOptions in the safe-parcel format.
 * writeStreetViewPanoramaOptions emits a header and tagged fields 1 to 10 using the options'
 * package-private getters. readStreetViewPanoramaOptions walks the tagged fields up to the
 * recorded end, keeps each one by id and calls the package constructor, which decodes the switch
 * bytes. The ids are the contract between the two methods.
 */
package com.google.android.gms.maps;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelParseException;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.StreetViewPanoramaCamera;

public class StreetViewPanoramaOptionsCreator
  implements Parcelable.Creator
{
  static void writeStreetViewPanoramaOptions(StreetViewPanoramaOptions streetViewPanoramaOptions, Parcel paramParcel, int paramInt)
  {
    // Start position that finishObjectHeader needs once every field has been written.
    int i = SafeParcelWriter.beginObjectHeader(paramParcel);
    SafeParcelWriter.writeInt(paramParcel, 1, streetViewPanoramaOptions.getVersionCode());
    SafeParcelWriter.writeParcelable(paramParcel, 2, streetViewPanoramaOptions.getCamera(), paramInt, false);
    // Nested objects and the id string are written with a false last argument; the reader maps
    // each back with the matching CREATOR or createString.
    SafeParcelWriter.writeString(paramParcel, 3, streetViewPanoramaOptions.getPanoramaId(), false);
    SafeParcelWriter.writeParcelable(paramParcel, 4, streetViewPanoramaOptions.getPosition(), paramInt, false);
    // The index is written as an Integer object and matched by readIntegerObject on the read side.
    SafeParcelWriter.writeIntegerObject(paramParcel, 5, streetViewPanoramaOptions.getIndex(), false);
    SafeParcelWriter.writeByte(paramParcel, 6, streetViewPanoramaOptions.getZoomGesturesEnabled());
    SafeParcelWriter.writeByte(paramParcel, 7, streetViewPanoramaOptions.getPanningGesturesEnabled());
    SafeParcelWriter.writeByte(paramParcel, 8, streetViewPanoramaOptions.getStreetNamesEnabled());
    SafeParcelWriter.writeByte(paramParcel, 9, streetViewPanoramaOptions.getUserNavigationEnabled());
    SafeParcelWriter.writeByte(paramParcel, 10, streetViewPanoramaOptions.getPanoramaEnabled());
    SafeParcelWriter.finishObjectHeader(paramParcel, i);
  }
  
  public StreetViewPanoramaOptions readStreetViewPanoramaOptions(Parcel paramParcel)
  {
    // i is the end position of the object; fields are consumed until the parcel position reaches
    // it.
    int i = SafeParcelReader.validateObjectHeader(paramParcel);
    // Defaults for absent fields are version 0, null objects and zero switch bytes, which the
    // constructor then decodes through NullableBooleanCodec.
    int j = 0;
    StreetViewPanoramaCamera localStreetViewPanoramaCamera = null;
    String str = null;
    LatLng localLatLng = null;
    Integer localInteger = null;
    byte b1 = 0;
    byte b2 = 0;
    byte b3 = 0;
    byte b4 = 0;
    byte b5 = 0;
    while (paramParcel.dataPosition() < i)
    {
      int k = SafeParcelReader.readHeader(paramParcel);
      // getFieldId pulls the id out of the header; each read is also given the header so it knows
      // how much to consume.
      switch (SafeParcelReader.getFieldId(k))
      {
      case 1: 
        j = SafeParcelReader.readInt(paramParcel, k);
        break;
      case 2: 
        localStreetViewPanoramaCamera = SafeParcelReader.createParcelable(paramParcel, k, StreetViewPanoramaCamera.CREATOR);
        break;
      case 3: 
        str = SafeParcelReader.createString(paramParcel, k);
        break;
      case 4: 
        localLatLng = SafeParcelReader.createParcelable(paramParcel, k, LatLng.CREATOR);
        break;
      case 5: 
        localInteger = SafeParcelReader.readIntegerObject(paramParcel, k);
        break;
      case 6: 
        b1 = SafeParcelReader.readByte(paramParcel, k);
        break;
      case 7: 
        b2 = SafeParcelReader.readByte(paramParcel, k);
        break;
      case 8: 
        b3 = SafeParcelReader.readByte(paramParcel, k);
        break;
      case 9: 
        b4 = SafeParcelReader.readByte(paramParcel, k);
        break;
      case 10: 
        b5 = SafeParcelReader.readByte(paramParcel, k);
        break;
      // Unrecognized ids, for example anything outside 1 to 10, are skipped so that extra fields
      // do not break parsing.
      default: 
        SafeParcelReader.skipUnknownField(paramParcel, k);
      }
    }
    // Ending past i means a field overran the declared object size; the read is aborted with the
    // end offset in the message.
    if (paramParcel.dataPosition() != i) {
      throw new SafeParcelParseException("Overread allowed size end=" + i, paramParcel);
    }
    return new StreetViewPanoramaOptions(j, localStreetViewPanoramaCamera, str, localLatLng, localInteger, b1, b2, b3, b4, b5);
  }
  
  /**
   * Typed array returned through newArray as Object[] thanks to array covariance.
   */
  public StreetViewPanoramaOptions[] newStreetViewPanoramaOptionsArray(int paramInt)
  {
    return new StreetViewPanoramaOptions[paramInt];
  }
  
  @Override
  public Object createFromParcel(Parcel paramParcel)
  {
    return readStreetViewPanoramaOptions(paramParcel);
  }
  
  @Override
  public Object[] newArray(int paramInt)
  {
    return newStreetViewPanoramaOptionsArray(paramInt);
  }
}
