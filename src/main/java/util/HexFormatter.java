/*
 * Forwards to Converter; toHex is toHexString with withSpaces set to false.
 */
package util;

import app.util3.Converter;

/** Byte arrays as hex text for the BLE logs. */
public final class HexFormatter {
    private HexFormatter() {
    }

    public static String toHexString(byte[] data, boolean withSpaces) {
        return Converter.toHexString(data, withSpaces);
    }

    public static String toHex(byte[] data) {
        return Converter.toHexString(data, false);
    }
}
