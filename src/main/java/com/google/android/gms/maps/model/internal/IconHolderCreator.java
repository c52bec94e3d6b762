/*
 * Reads and writes BitmapHolder objects in the SafeParcel format and serves as
 * BitmapHolder.CREATOR. The writer emits field 1 (version code) and field 2 (the nested
 * BitmapDescriptor) inside one object header. The reader loops over fields by id until that
 * header's end.
 */
package com.google.android.gms.maps.model.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelParseException;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class IconHolderCreator
  implements Parcelable.Creator
{

  static void writeIconHolder(BitmapHolder optionsHolder, Parcel out, int flags)
  {
     int headerStart = SafeParcelWriter.beginObjectHeader(out);
     SafeParcelWriter.writeInt(out, 1, optionsHolder.getVersionCode());
     SafeParcelWriter.writeParcelable(out, 2, optionsHolder.getBitmapDescriptor(), flags, false);
     SafeParcelWriter.finishObjectHeader(out, headerStart);
  }

  public BitmapHolder readIconHolder(Parcel parcel)
  {
      int end = SafeParcelReader.validateObjectHeader(parcel);
      int version = 0;
      // A parcel lacking field 2 yields a holder with a null descriptor; lacking field 1, version
      // 0.
      BitmapDescriptor bitmapDescriptor = null;
      do
      {
        if(parcel.dataPosition() >= end)
          break;
        int header = SafeParcelReader.readHeader(parcel);
        switch(SafeParcelReader.getFieldId(header))
        {
        default:
          // Unknown field ids are stepped over rather than treated as errors.
          SafeParcelReader.skipUnknownField(parcel, header);
          break;
        case 1:
          version = SafeParcelReader.readInt(parcel, header);
          break;
        case 2:
          bitmapDescriptor = (BitmapDescriptor)SafeParcelReader.createParcelable(parcel, header, BitmapDescriptor.CREATOR);
          break;
        }
      }
      while(true);
      // Ending anywhere but exactly at end means a field read overran the object, so the holder is
      // rejected.
      if(parcel.dataPosition() != end)
        throw new SafeParcelParseException((new StringBuilder()).append("Overread allowed size end=").append(end).toString(), parcel);
      else
        return new BitmapHolder(version, bitmapDescriptor);
  }

   public BitmapHolder[] newIconHolderArray(int size)
   {
      return new BitmapHolder[size];
   }

    @Override
    public Object createFromParcel(Parcel parcel)
    {
      return readIconHolder(parcel);
    }

    @Override
    public Object[] newArray(int size)
    {
      return newIconHolderArray(size);
    }
}
