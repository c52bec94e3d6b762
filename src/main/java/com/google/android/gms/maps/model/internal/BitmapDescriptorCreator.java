/*
 * Reads and writes BitmapDescriptor objects in the SafeParcel tagged-field format and serves as
 * their Parcelable.Creator. The writer emits fields 1 to 4 (version, type, bundle, bitmap) inside
 * one object header. The reader walks fields by id until the end recorded in that header, so field
 * order on the wire does not matter.
 */
package com.google.android.gms.maps.model.internal;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelParseException;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class BitmapDescriptorCreator
  implements Parcelable.Creator<BitmapDescriptor>
{

  static void writeBitmapDescriptor(BitmapDescriptor descriptor, Parcel out, int flags)
  {
     // The returned position must be handed to finishObjectHeader after the last field, which
     // closes the object that the reader later bounds by end.
     int headerStart = SafeParcelWriter.beginObjectHeader(out);
     SafeParcelWriter.writeInt(out, 1, descriptor.getVersion());
     SafeParcelWriter.writeByte(out, 2, descriptor.getType());
     // With false, a null Bundle or Bitmap is left out of the parcel, and the reader then keeps
     // its null default.
     SafeParcelWriter.writeBundle(out, 3, descriptor.getBundle(), false);
     SafeParcelWriter.writeParcelable(out, 4, descriptor.getBitmap(), flags, false);
     SafeParcelWriter.finishObjectHeader(out, headerStart);
  }

  public BitmapDescriptor readBitmapDescriptor(Parcel parcel)
  {
      byte type = 0;
      Bitmap bitmap = null;
      // end is the parcel position just past this object; any field the parcel lacks keeps the 0
      // or null set here.
      int end = SafeParcelReader.validateObjectHeader(parcel);
      int version = 0;
      Bundle bundle = null;
      do
      {
        if(parcel.dataPosition() >= end)
          break;
        int header = SafeParcelReader.readHeader(parcel);
        switch(SafeParcelReader.getFieldId(header))
        {
        default:
          // Unknown ids are stepped over rather than rejected, so parcels carrying extra fields
          // still read.
          SafeParcelReader.skipUnknownField(parcel, header);
          break;
        case 1:
          version = SafeParcelReader.readInt(parcel, header);
          break;
        case 2:
          type = SafeParcelReader.readByte(parcel, header);
          break;
        case 3:
          bundle = SafeParcelReader.readBundle(parcel, header);
          break;
        case 4:
          bitmap = SafeParcelReader.createParcelable(parcel, header, Bitmap.CREATOR);
          break;
        }
      }
      while(true);
      // Stopping past end means the last field overran the object's declared size, which is
      // reported instead of returning a descriptor.
      if(parcel.dataPosition() != end)
        throw new SafeParcelParseException((new StringBuilder()).append("Overread allowed size end=").append(end).toString(), parcel);
      else
        return new BitmapDescriptor(version, type, bundle, bitmap);
  }

   public BitmapDescriptor[] newBitmapDescriptorArray(int size)
   {
      return new BitmapDescriptor[size];
   }

    @Override
    public BitmapDescriptor createFromParcel(Parcel parcel)
    {
      return readBitmapDescriptor(parcel);
    }

    @Override
    public BitmapDescriptor[] newArray(int size)
    {
      return newBitmapDescriptorArray(size);
    }
}
