/*
 * Client-side wrapper around a remote binder that exposes only asBinder.
 */
package com.google.android.gms.dynamic;

import android.os.IBinder;

class ObjectWrapperProxy implements IObjectWrapper {
    private IBinder remote;

    ObjectWrapperProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return this.remote;
    }
}
