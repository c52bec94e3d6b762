/*
 * Parcelable wrapper carrying one BitmapDescriptor plus a version code. Its wire format is handled
 * by IconHolderCreator, with field 1 for the version and field 2 for the descriptor.
 */
package com.google.android.gms.maps.model.internal;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

public final class BitmapHolder
  implements SafeParcelable
{

  public static final IconHolderCreator CREATOR = new IconHolderCreator();
    private BitmapDescriptor bitmapDescriptor;
    private final int versionCode;

  /**
   * The no-argument form leaves the descriptor null and fixes the version at 1.
   */
  public BitmapHolder()
  {
    versionCode = 1;
  }

  BitmapHolder(int versionCode, BitmapDescriptor bitmapDescriptor)
  {
    this.versionCode = versionCode;
    this.bitmapDescriptor = bitmapDescriptor;
  }

    int getVersionCode()
    {
      return versionCode;
    }

    public BitmapDescriptor getBitmapDescriptor()
    {
      return bitmapDescriptor;
    }

    @Override
    public int describeContents()
    {
      return 0;
    }

   @Override
   public void writeToParcel(Parcel out, int flags)
   {
      IconHolderCreator.writeIconHolder(this, out, flags);
   }
}
