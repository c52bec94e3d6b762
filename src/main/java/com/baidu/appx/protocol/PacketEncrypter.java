package com.baidu.appx.protocol;

/**
 * The encryption of request bodies. The head's encryption flag names the method; the server's
 * ciphers are not known, so the SDK sends method 0: the body as it is.
 */
public class PacketEncrypter {

	public interface EncryptionKey {
		byte[] encrypt(byte[] body);

		int getFlag();
	}

	private static final EncryptionKey PLAIN = new EncryptionKey() {
		@Override
		public byte[] encrypt(byte[] body) {
			return body;
		}

		@Override
		public int getFlag() {
			return 0;
		}
	};

	public static EncryptionKey getEncrypter() {
		return PLAIN;
	}
}
