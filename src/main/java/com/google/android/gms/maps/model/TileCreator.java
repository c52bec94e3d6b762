/*
 * Converts Tile to and from a Parcel in the SafeParcel layout: an int under id 1, two ints under
 * ids 2 and 3, and a byte array under id 4, read back as version code, width, height and data.
 * createTile reads headers up to the object's end, assigns each field by its id and builds the
 * Tile. The Parcelable.Creator methods delegate to it.
 */
package com.google.android.gms.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelParseException;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class TileCreator implements Parcelable.Creator {

	static void writeToParcel(Tile tile, Parcel parcel, int flags) {
		int start = SafeParcelWriter.beginObjectHeader(parcel);
		SafeParcelWriter.write(parcel, 1, tile.a());
		SafeParcelWriter.write(parcel, 2, tile.a);
		SafeParcelWriter.write(parcel, 3, tile.b);
		// Id 4 carries the raw bytes, which createTile restores through createByteArray; if the
		// parcel has no id 4, data stays null.
		SafeParcelWriter.write(parcel, 4, tile.c, false);
		SafeParcelWriter.finishObjectHeader(parcel, start);
	}

	public Tile createTile(Parcel parcel) {
		// Each local keeps its default unless its id appears in the parcel, so a parcel holding
		// only id 1 gives a Tile with width 0, height 0 and null data.
		int end = SafeParcelReader.validateObjectHeader(parcel);
		int height = 0;
		int versionCode = 0;
		byte data[] = null;
		int width = 0;
		while(parcel.dataPosition() < end) 
        {
            int header = SafeParcelReader.readHeader(parcel);
            switch(SafeParcelReader.getFieldId(header))
            {
            default:
                SafeParcelReader.skipUnknownField(parcel, header);
                break;

            case 1:
                versionCode = SafeParcelReader.readInt(parcel, header);
                break;

            case 2:
                width = SafeParcelReader.readInt(parcel, header);
                break;

            case 3:
                height = SafeParcelReader.readInt(parcel, header);
                break;

            case 4:
                data = SafeParcelReader.createByteArray(parcel, header);
                break;
            }
        }
        // a field ran past the end of the object
        if(parcel.dataPosition() != end)
        {
            throw new SafeParcelParseException((new StringBuilder()).append("Overread allowed size end=").append(end).toString(), parcel);
        } else
        {
            return new Tile(versionCode, width, height, data);
        }
	}

	public Tile[] newTileArray(int size) {
		return new Tile[size];
	}

	@Override
	public Object createFromParcel(Parcel parcel) {
		return createTile(parcel);
	}

	@Override
	public Object[] newArray(int size) {
		return newTileArray(size);
	}
}
