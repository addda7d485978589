/*
 * Static helpers that turn hex text into bytes and back, and convert between ints and big-endian
 * byte arrays.
 */
package com.dralalin.util;

/**
 * 功能：十六进制字符串与字节数组、整数之间的转换
 */
public class ByteUtils {

    /**
     * 十六进制字符串（可带空格）转字节数组，如 "AA 0d" -> {0xAA, 0x0D}
     */
    public static byte[] getByte(String hex) {
        // Whitespace is stripped before pairing digits. The length is halved with integer
        // division, so an odd trailing digit is dropped, and a pair that is not hex throws
        // NumberFormatException.
        String s = hex.replaceAll("\\s", "");
        byte[] data = new byte[s.length() / 2];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) Integer.parseInt(s.substring(i * 2, i * 2 + 2), 16);
        }
        return data;
    }

    /**
     * 字节数组转小写十六进制字符串，每个字节后跟一个空格，如 "aa 0d "
     */
    public static String getHexStr(byte[] data) {
        StringBuilder sb = new StringBuilder();
        for (byte b : data) {
            // Masking gives a value in 0..255, so the byte 0xAA prints as "aa" and not as a
            // negative number.
            sb.append(String.format("%02x ", b & 0xFF));
        }
        return sb.toString();
    }

    /**
     * 整数转 len 个字节（高位在前）
     */
    public static byte[] intToByte(int value, int len) {
        byte[] data = new byte[len];
        // Fills the array from the last index backwards, for example value 258 with len 2: index 1
        // gets 0x02, value becomes 1, then index 0 gets 0x01. Bits above len bytes are lost.
        for (int i = len - 1; i >= 0; i--) {
            data[i] = (byte) value;
            value >>= 8;
        }
        return data;
    }

    /**
     * 两个字节（高位在前）转无符号整数
     */
    public static int bytesToInt2B(byte[] data) {
        // Reads only indexes 0 and 1, and masking stops sign extension, so {0xFF, 0xFE} gives
        // 65534 and not a negative value.
        return ((data[0] & 0xFF) << 8) | (data[1] & 0xFF);
    }
}
