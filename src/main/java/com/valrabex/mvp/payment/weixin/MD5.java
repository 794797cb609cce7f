/*
 * Hashes a byte array with MD5 and renders the 16-byte digest as 32 lowercase hex characters.
 */
package com.valrabex.mvp.payment.weixin;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5 {
    /** 小写十六进制的 MD5 摘要 */
    public static String getMessageDigest(byte[] buffer) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(buffer);
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking turns each byte into 0–255 so it always gives exactly two digits; byte
                // -1 becomes ff.
                sb.append(String.format("%02x", b & 0xFF));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }
}
