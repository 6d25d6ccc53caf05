/*
 * Transforms strings by XORing each UTF-8 byte of the input with every byte of a fixed key in
 * turn, so all positions get the same combined XOR. encrypt and decrypt run identical steps, and
 * both build the result String with the platform's default charset.
 */
package com.torretor.torretor.util;

import java.nio.charset.Charset;

public final class XorCipher {
    private final static Charset utf8Charset = Charset.forName("UTF-8");
    private static byte[] keyBytes = "qmm_abc_qmm_123".getBytes(utf8Charset);

    public static String encrypt(String str) {
        byte[] planBytes = str.getBytes(utf8Charset);

        for (int i = 0; i < planBytes.length; i++) {
            for (byte aKeyBytes : keyBytes) {
                planBytes[i] = (byte) (aKeyBytes ^ planBytes[i]);
            }
        }
        return new String(planBytes);
    }

    public static String decrypt(String str) {
        byte[] planBytes = str.getBytes(utf8Charset);
        for (int i = 0; i < planBytes.length; i++) {
            for (byte keyByte : keyBytes) {
                planBytes[i] = (byte) (keyByte ^ planBytes[i]);
            }
        }
        return new String(planBytes);
    }
}
