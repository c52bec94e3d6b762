/*
 * Reads and writes VersionedBundle objects, each a version, an integer kind and a Bundle of
 * extras, in the SafeParcel format, and rebuilds them as a Parcelable.Creator. Fields are written
 * as 1, 2 and 3. The reader accepts them in any order, keeps 0 or null for absent ones, and stops
 * at the end recorded in the object header.
 */
package com.google.android.gms.maps.model.internal;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelParseException;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class OverlayOptionsCreator
  implements Parcelable.Creator
{

  static void writeOverlayOptions(VersionedBundle versionedBundle, Parcel out, int flags)
  {
     int headerStart = SafeParcelWriter.beginObjectHeader(out);
     SafeParcelWriter.writeInt(out, 1, versionedBundle.getVersion());
     SafeParcelWriter.writeInt(out, 2, versionedBundle.getKind());
     // With false, a null extras Bundle is left out of the parcel, and the reader then keeps its
     // null default.
     SafeParcelWriter.writeBundle(out, 3, versionedBundle.getExtras(), false);
     SafeParcelWriter.finishObjectHeader(out, headerStart);
  }

  public VersionedBundle readOverlayOptions(Parcel parcel)
  {
      int kind = 0;
      int end = SafeParcelReader.validateObjectHeader(parcel);
      Bundle bundle = null;
      int version = 0;
      do
      {
        if(parcel.dataPosition() >= end)
          break;
        int header = SafeParcelReader.readHeader(parcel);
        switch(SafeParcelReader.getFieldId(header))
        {
        default:
          // Skipping unrecognized ids keeps this reader working on parcels that carry extra
          // fields.
          SafeParcelReader.skipUnknownField(parcel, header);
          break;
        case 1:
          version = SafeParcelReader.readInt(parcel, header);
          break;
        case 2:
          kind = SafeParcelReader.readInt(parcel, header);
          break;
        case 3:
          bundle = SafeParcelReader.readBundle(parcel, header);
          break;
        }
      }
      while(true);
      // A position past end means the last field overran the declared size, which raises
      // SafeParcelParseException instead of returning a partial object.
      if(parcel.dataPosition() != end)
        throw new SafeParcelParseException((new StringBuilder()).append("Overread allowed size end=").append(end).toString(), parcel);
      else
        return new VersionedBundle(version, kind, bundle);
  }

   public VersionedBundle[] newOverlayOptionsArray(int size)
   {
      return new VersionedBundle[size];
   }

    @Override
    public Object createFromParcel(Parcel parcel)
    {
      return readOverlayOptions(parcel);
    }

    @Override
    public Object[] newArray(int size)
    {
      return newOverlayOptionsArray(size);
    }
}
