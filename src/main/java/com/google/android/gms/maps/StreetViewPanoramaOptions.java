/*
 * Parcelable settings for a Street View panorama: camera, panorama id, position, an index and five
 * tri-state Boolean switches. The Boolean fields are stored boxed so that null can be represented.
 * NullableBooleanCodec converts them to bytes for StreetViewPanoramaOptionsCreator to write, and
 * back from bytes when a parcel is read.
 */
package com.google.android.gms.maps;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.SafeParcelable;
import com.google.android.gms.maps.internal.NullableBooleanCodec;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.StreetViewPanoramaCamera;

public final class StreetViewPanoramaOptions
  implements SafeParcelable
{
  /**
   * Public CREATOR field through which the Parcelable machinery finds the reader for this type.
   */
  public static final StreetViewPanoramaOptionsCreator CREATOR = new StreetViewPanoramaOptionsCreator();
  private final int versionCode;
  private StreetViewPanoramaCamera camera;
  private String panoramaId;
  private LatLng position;
  private Integer index;
  /**
   * Four switches default to true for options built with the public constructor; panoramaEnabled
   * starts as null.
   */
  private Boolean zoomGesturesEnabled = Boolean.valueOf(true);
  private Boolean panningGesturesEnabled = Boolean.valueOf(true);
  private Boolean streetNamesEnabled = Boolean.valueOf(true);
  private Boolean userNavigationEnabled = Boolean.valueOf(true);
  private Boolean panoramaEnabled;
  
  public StreetViewPanoramaOptions()
  {
    // Options built locally always carry version code 1.
    this.versionCode = 1;
  }
  
  /**
   * Used by the creator when reading a parcel. Every switch is decoded from its byte, so a switch
   * missing from the parcel gets fromByte(0) rather than the true defaults declared on the fields.
   */
  StreetViewPanoramaOptions(int paramInt, StreetViewPanoramaCamera paramStreetViewPanoramaCamera, String paramString, LatLng paramLatLng, Integer paramInteger, byte paramByte1, byte paramByte2, byte paramByte3, byte paramByte4, byte paramByte5)
  {
    this.versionCode = paramInt;
    this.camera = paramStreetViewPanoramaCamera;
    this.position = paramLatLng;
    this.index = paramInteger;
    this.panoramaId = paramString;
    this.zoomGesturesEnabled = NullableBooleanCodec.fromByte(paramByte1);
    this.panningGesturesEnabled = NullableBooleanCodec.fromByte(paramByte2);
    this.streetNamesEnabled = NullableBooleanCodec.fromByte(paramByte3);
    this.userNavigationEnabled = NullableBooleanCodec.fromByte(paramByte4);
    this.panoramaEnabled = NullableBooleanCodec.fromByte(paramByte5);
  }
  
  int getVersionCode()
  {
    return this.versionCode;
  }
  
  /**
   * The byte forms of the switches are package-private and serve the parcel writer, which stores
   * each switch as a single byte.
   */
  byte getZoomGesturesEnabled()
  {
    return NullableBooleanCodec.toByte(this.zoomGesturesEnabled);
  }
  
  byte getPanningGesturesEnabled()
  {
    return NullableBooleanCodec.toByte(this.panningGesturesEnabled);
  }
  
  byte getStreetNamesEnabled()
  {
    return NullableBooleanCodec.toByte(this.streetNamesEnabled);
  }
  
  @Override
  public int describeContents()
  {
    // Returning 0 declares no special contents such as file descriptors.
    return 0;
  }
  
  byte getUserNavigationEnabled()
  {
    return NullableBooleanCodec.toByte(this.userNavigationEnabled);
  }
  
  byte getPanoramaEnabled()
  {
    return NullableBooleanCodec.toByte(this.panoramaEnabled);
  }
  
  public StreetViewPanoramaCamera getCamera()
  {
    return this.camera;
  }
  
  public LatLng getPosition()
  {
    return this.position;
  }
  
  public Integer getIndex()
  {
    return this.index;
  }
  
  public String getPanoramaId()
  {
    return this.panoramaId;
  }
  
  @Override
  public void writeToParcel(Parcel paramParcel, int paramInt)
  {
    StreetViewPanoramaOptionsCreator.writeStreetViewPanoramaOptions(this, paramParcel, paramInt);
  }
}
