package com.baidu.appx.ads;

/**
 * The object whose class loader holds the SDK's own files (res_bdappx/...).
 */
public class SdkResources {

	public static Object getSource() {
		return new SdkResources();
	}
}
