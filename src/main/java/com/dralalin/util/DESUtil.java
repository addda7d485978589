/*
 * Decrypts whole 8-byte blocks with DES for an 8-byte key, or with Triple DES in ECB mode
 * otherwise, building the 24-byte Triple DES key from a 16-byte key when needed.
 */
package com.dralalin.util;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 功能：报文的 DES / 3DES 解密（ECB，无填充：报文已按 8 字节补零，见 MessageDataUtil.append）。
 * 8 字节密钥用 DES，16 字节（K1K2，按 K1K2K1）或 24 字节密钥用 3DES。
 */
public class DESUtil {

    public static byte[] decrypt(byte[] data, byte[] key) throws Exception {
        Cipher cipher;
        if (key.length == 8) {
            cipher = Cipher.getInstance("DES/ECB/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "DES"));
        } else {
            // For a 16-byte key, bytes 0–7 are copied again into positions 16–23 to form K1K2K1.
            // For a 24-byte key, positions 16–23 come from its own last eight bytes.
            byte[] k = new byte[24];
            System.arraycopy(key, 0, k, 0, 16);
            System.arraycopy(key, key.length == 16 ? 0 : 16, k, 16, 8);
            cipher = Cipher.getInstance("DESede/ECB/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(k, "DESede"));
        }
        // With NoPadding, data whose length is not a multiple of 8 makes doFinal throw.
        return cipher.doFinal(data);
    }
}
