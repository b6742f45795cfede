/*
 * Computes MD5 digests as lowercase hex; the String overload encodes the text as UTF-8 and defers
 * to the byte[] overload, which hashes and converts each byte into two hex digits.
 */
package com.elvalia.dingdangmall.util;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests as 32 lowercase hex digits. Passwords are sent to the server as md5(password), and
 * sound files are cached under md5(url).
 */
public final class Md5Utils {

    /**
     * Index i holds the hex digit for the value i, 0..15.
     */
    private static final char[] HEX = "0123456789abcdef".toCharArray();

    private Md5Utils() {
    }

    /** MD5 of the UTF-8 bytes of text; null is treated as "". */
    public static String md5(String text) {
        // An explicit UTF-8 charset gives the same hash for the same text whatever the device's
        // default charset is.
        return md5((text == null ? "" : text).getBytes(Charset.forName("UTF-8")));
    }

    public static String md5(byte[] bytes) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(bytes);
            // Each digest byte becomes two characters, so the 16-byte MD5 digest gives 32.
            char[] out = new char[digest.length * 2];
            for (int i = 0; i < digest.length; i++) {
                // The mask is needed because bytes are signed and >> sign-extends: byte 0xAB (-85)
                // >> 4 is -6, and -6 & 0x0f is 10, giving 'a'.
                out[i * 2] = HEX[(digest[i] >> 4) & 0x0f];
                out[i * 2 + 1] = HEX[digest[i] & 0x0f];
            }
            return new String(out);
        } catch (NoSuchAlgorithmException e) {
            // Every Java runtime must provide MD5.
            throw new IllegalStateException(e);
        }
    }
}
