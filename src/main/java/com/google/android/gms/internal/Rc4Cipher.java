/*
 * Implements the RC4 stream cipher. The constructor permutes a 256-byte state from the key, and
 * crypt XORs data in place with the keystream. The state and both indices persist between crypt
 * calls, so consecutive calls continue one stream. Decrypting needs a fresh instance with the same
 * key, fed the same bytes in the same order.
 */
package com.google.android.gms.internal;

public class Rc4Cipher {
    private final byte[] stateBox;
    private int indexI;
    private int indexJ;

    public Rc4Cipher(byte[] key) {
        this.stateBox = new byte[256];
        for (int i = 0; i < 256; ++i) {
            this.stateBox[i] = (byte) i;
        }
        int j = 0;
        for (int k = 0; k < 256; k++) {
            // The & 0xff applies to the whole sum, which keeps j in 0..255 even though the stored
            // bytes are signed. An empty key makes the modulo divide by zero.
            j = j + stateBox[k] + key[k % key.length] & 0xff;
            byte b = stateBox[k];
            stateBox[k] = stateBox[j];
            stateBox[j] = b;
        }
        this.indexI = 0;
        this.indexJ = 0;
    }

    public void crypt(byte[] data) {
        int counter_i = indexI;
        int counter_j = indexJ;
        for (int k = 0; k < data.length; k++) {
            counter_i = counter_i + 1;
            counter_i &= 0xff;
            counter_j = counter_j + stateBox[counter_i] & 0xff;
            byte b = stateBox[counter_i];
            stateBox[counter_i] = stateBox[counter_j];
            stateBox[counter_j] = b;
            data[k] = (byte) (data[k] ^ stateBox[stateBox[counter_i] + stateBox[counter_j] & 0xff]);
        }
        indexI = counter_i;
        indexJ = counter_j;
    }
}
