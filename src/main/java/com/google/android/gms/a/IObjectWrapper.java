package com.google.android.gms.a;

import android.os.IInterface;

public interface IObjectWrapper extends IInterface {
}
