/*
 * Holds one shared instance, made when the class loads, whose encode passes the bytes straight to
 * Md5Helper.bytesToHex.
 */
package com.melranix.util;

/** Byte arrays as lower-case hex, two characters a byte. */
public final class ByteEncoder {
    private static final ByteEncoder INSTANCE = new ByteEncoder();

    private ByteEncoder() {
    }

    public static ByteEncoder getInstance() {
        return INSTANCE;
    }

    public String encode(byte[] data) {
        return Md5Helper.bytesToHex(data);
    }
}
