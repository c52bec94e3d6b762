package com.baidu.appx.util;

import java.io.FilterInputStream;
import java.io.InputStream;

/**
 * The open stream of an image being downloaded.
 */
public class ImageStream extends FilterInputStream {

	public ImageStream(InputStream in) {
		super(in);
	}
}
