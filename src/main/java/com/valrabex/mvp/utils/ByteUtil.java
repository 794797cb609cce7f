/*
 * Converts strings to GBK bytes, and shorts and ints to and from big-endian byte arrays, the byte
 * order of the UDP frames.
 */
package com.valrabex.mvp.utils;

import java.io.UnsupportedEncodingException;

/**
 * 字节转换，高字节在前
 */
public class ByteUtil {
    public static byte[] stringToBytes(String s) {
        try {
            return s.getBytes("GBK");
        } catch (UnsupportedEncodingException e) {
            return s.getBytes();
        }
    }

    public static byte[] shortToBytes(short value) {
        // Each cast keeps the low 8 bits of its shift, so 0x1234 gives {0x12, 0x34}.
        return new byte[] {(byte) (value >> 8), (byte) value};
    }

    public static byte[] intToBytes(int value) {
        return new byte[] {(byte) (value >> 24), (byte) (value >> 16), (byte) (value >> 8), (byte) value};
    }

    public static short shortFromBytes(byte[] bytes) {
        // Masking stops sign extension: {0x12, 0x34} gives 0x1234 and {0xFF, 0xFE} gives -2.
        return (short) (((bytes[0] & 0xFF) << 8) | (bytes[1] & 0xFF));
    }

    public static int intFromBytes(byte[] bytes) {
        return ((bytes[0] & 0xFF) << 24) | ((bytes[1] & 0xFF) << 16) | ((bytes[2] & 0xFF) << 8) | (bytes[3] & 0xFF);
    }
}
