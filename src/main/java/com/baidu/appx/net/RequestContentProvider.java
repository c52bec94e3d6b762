package com.baidu.appx.net;

import java.util.HashMap;

/**
 * What an HttpConnection posts: the address, the body and the headers.
 */
public abstract class RequestContentProvider {

	public abstract String getUrl();

	public abstract byte[] getBody();

	public abstract HashMap<String, String> getHeaders();
}
