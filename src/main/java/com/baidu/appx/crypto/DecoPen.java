package com.baidu.appx.crypto;

import java.security.SecureRandom;

/**
 * Makes the random bytes the session store keeps as its common params.
 */
public class DecoPen {

	public byte[] generate() {
		byte[] bytes = new byte[16];
		new SecureRandom().nextBytes(bytes);
		return bytes;
	}
}
