/*
 * A stateless singleton that hands the conversion to Md5Utils.bytesToHex; getInstance always
 * returns the same object.
 */
package com.melranix.common.util;

/** Byte arrays as lower-case hex, two characters a byte. */
public final class HexUtils {
    private static final HexUtils INSTANCE = new HexUtils();

    private HexUtils() {
    }

    public static HexUtils getInstance() {
        return INSTANCE;
    }

    public String toHexString(byte[] bytes) {
        return Md5Utils.bytesToHex(bytes);
    }
}
