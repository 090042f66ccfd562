/*
 * Computes the MD5 of a string's UTF-8 bytes as lowercase hex.
 */
package com.raltedor.utils;

import java.math.BigInteger;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 摘要计算
 */
public class DigestUtils {

    /** 文本(UTF-8)的MD5摘要，32位小写十六进制 */
    public static String digest(String text) {
        try {
            byte[] hash = MessageDigest.getInstance("MD5").digest(text.getBytes(Charset.forName("UTF-8")));
            // Signum 1 keeps the number non-negative, and %032x left-pads with zeros, so a hash
            // whose first byte is zero still gives exactly 32 characters.
            return String.format("%032x", new BigInteger(1, hash));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }
}
