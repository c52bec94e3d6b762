package com.google.android.gms.common.internal.safeparcel;

import android.os.Parcelable;

/** A Parcelable written field by field with {@link SafeParcelWriter} and read back with {@link SafeParcelReader}. */
public interface SafeParcelable extends Parcelable {
}
