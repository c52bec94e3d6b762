package com.baidu.appx.protocol;

/**
 * The decryption of reply bodies by the type in the reply head; only type 0 (plain) is known.
 */
public class DecryptorFactory {

	public interface Decryptor {
		byte[] decrypt(byte[] data, int offset, int length);
	}

	public static boolean isSupported(int type) {
		return type == 0;
	}

	public static Decryptor create(int type) {
		if (!isSupported(type)) {
			return null;
		}
		return new Decryptor() {
			@Override
			public byte[] decrypt(byte[] data, int offset, int length) {
				byte[] plain = new byte[length];
				System.arraycopy(data, offset, plain, 0, length);
				return plain;
			}
		};
	}
}
