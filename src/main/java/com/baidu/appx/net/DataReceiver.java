package com.baidu.appx.net;

import com.baidu.appx.model.RequestError;

/**
 * Takes the bytes of a reply as they arrive, then makes the result (or error) out of them.
 */
public abstract class DataReceiver<T> {

	public abstract void onDataStart();

	public abstract void onDataReceived(byte[] buffer, int length);

	public abstract void onDataEnd();

	public abstract void handleData();

	public abstract RequestError getError();

	public abstract T getResult();
}
