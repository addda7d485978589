/*
 * Encrypts and decrypts message text with AES in ECB mode with PKCS5 padding, under a key built
 * into the class, and carries the ciphertext as Base64. A new Cipher is created on each call, so
 * no cipher state is shared between calls.
 */
package com.tallanex.shbhhr.utils;

import org.apache.commons.codec.binary.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

/**
 * 功能：报文加解密。requestData 和应答内容为 UTF-8 文本经 AES（固定密钥）加密后的 Base64 字符串。
 * 只用 Java 类，服务端也可直接使用。
 */
public class HttpEncode {
    /**
     * getBytes uses the platform default charset, and the resulting byte length sets the AES key
     * size.
     */
    private static final byte[] KEY = "shaajrFluYujDaz5".getBytes();

    /**
     * 功能：加密
     */
    public String createEncode(String text) throws InvalidKeyException, NoSuchAlgorithmException,
            NoSuchPaddingException, IllegalBlockSizeException, BadPaddingException, UnsupportedEncodingException {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "AES"));
        // UTF-8 text goes in and Base64 of the ciphertext comes out; in ECB mode equal inputs
        // always give equal outputs, and padding grows the data to the next 16-byte block, e.g. 20
        // bytes encrypt to 32 bytes before Base64.
        return new String(Base64.encodeBase64(cipher.doFinal(text.getBytes("UTF-8"))), "UTF-8");
    }

    /**
     * 功能：解密
     */
    public String parseDecode(String text) throws InvalidKeyException, NoSuchAlgorithmException,
            NoSuchPaddingException, IllegalBlockSizeException, BadPaddingException, UnsupportedEncodingException {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY, "AES"));
        // Reverses createEncode by Base64-decoding, decrypting and reading UTF-8; input not
        // produced with this key usually fails with BadPaddingException or
        // IllegalBlockSizeException.
        return new String(cipher.doFinal(Base64.decodeBase64(text.getBytes("UTF-8"))), "UTF-8");
    }
}
