/*
 * Writes and reads OverlayRequestParcel in the SafeParcel format. writeToParcel puts the version
 * and seven strings under field ids 1 to 8 inside an object header. createOverlayRequest walks the
 * fields up to the header's end and matches each one by id. Android calls createFromParcel and
 * newArray through the raw Parcelable.Creator interface, and both forward to the typed methods.
 */
package com.google.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelParseException;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class AdOverlayRequestCreator implements Parcelable.Creator {
    static void writeToParcel(OverlayRequestParcel overlayRequestParcel, Parcel parcel, int flags) {
        // Keeps the header position so that finishObjectHeader can complete the header once all
        // fields are written.
        int headerPosition = SafeParcelWriter.beginObjectHeader(parcel);
        // The field ids are the contract with the reader, whose switch maps the same ids back; for
        // example, id 3 becomes secondValue. Renumbering only one side breaks decoding.
        SafeParcelWriter.writeInt(parcel, 1, overlayRequestParcel.versionCode);
        SafeParcelWriter.writeString(parcel, 2, overlayRequestParcel.firstValue, false);
        SafeParcelWriter.writeString(parcel, 3, overlayRequestParcel.secondValue, false);
        SafeParcelWriter.writeString(parcel, 4, overlayRequestParcel.thirdValue, false);
        SafeParcelWriter.writeString(parcel, 5, overlayRequestParcel.fourthValue, false);
        SafeParcelWriter.writeString(parcel, 6, overlayRequestParcel.fifthValue, false);
        SafeParcelWriter.writeString(parcel, 7, overlayRequestParcel.sixthValue, false);
        SafeParcelWriter.writeString(parcel, 8, overlayRequestParcel.seventhValue, false);
        SafeParcelWriter.finishObjectHeader(parcel, headerPosition);
    }

    public OverlayRequestParcel createOverlayRequest(Parcel parcel) {
        String seventhValue = null;
        // end is the parcel position where this object's data stops; the loop must not read past
        // it.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Defaults apply to any field missing from the parcel: versionCode stays 0 and the strings
        // stay null.
        int versionCode = 0;
        String sixthValue = null;
        String fifthValue = null;
        String fourthValue = null;
        String thirdValue = null;
        String secondValue = null;
        String firstValue = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            // Fields are matched by id rather than by position, so they may arrive in any order.
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    versionCode = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    firstValue = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    secondValue = SafeParcelReader.createString(parcel, header);
                    break;
                case 4:
                    thirdValue = SafeParcelReader.createString(parcel, header);
                    break;
                case 5:
                    fourthValue = SafeParcelReader.createString(parcel, header);
                    break;
                case 6:
                    fifthValue = SafeParcelReader.createString(parcel, header);
                    break;
                case 7:
                    sixthValue = SafeParcelReader.createString(parcel, header);
                    break;
                case 8:
                    seventhValue = SafeParcelReader.createString(parcel, header);
                    break;
                default:
                    // Unknown ids are skipped by their declared size, so extra fields from another
                    // writer are ignored instead of breaking the parse.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // A position past end means a field's size ran beyond the object. The parse is then
        // rejected instead of returning partial data.
        if (parcel.dataPosition() == end) {
            return new OverlayRequestParcel(versionCode, firstValue, secondValue, thirdValue, fourthValue, fifthValue, sixthValue, seventhValue);
        }
        throw new SafeParcelParseException("Overread allowed size end=" + end, parcel);
    }

    public OverlayRequestParcel[] newArrayOf(int size) {
        return new OverlayRequestParcel[size];
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        // The raw Creator interface returns Object, so the caller casts the result to
        // OverlayRequestParcel.
        return createOverlayRequest(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return newArrayOf(size);
    }
}
