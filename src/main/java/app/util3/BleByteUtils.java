package app.util3;

/** Byte helpers for Java callers; numbers are little-endian as in ByteExt.kt. */
public final class BleByteUtils {
    private BleByteUtils() {
    }

    public static int toUnsignedInt(byte b) {
        return b & 0xFF;
    }

    public static int toInt(byte b) {
        return b;
    }

    /** The number whose low byte is {@code low} and high byte {@code high}. */
    public static int combineBytes(byte low, byte high) {
        return (low & 0xFF) | ((high & 0xFF) << 8);
    }
}
