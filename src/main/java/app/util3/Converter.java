package app.util3;

/** Byte arrays as text. */
public final class Converter {
    private Converter() {
    }

    /** Two hex digits a byte, upper case, separated by spaces when asked. */
    public static String toHexString(byte[] data, boolean withSpaces) {
        if (data == null) return "";
        StringBuilder sb = new StringBuilder(data.length * 3);
        for (int i = 0; i < data.length; i++) {
            if (withSpaces && i > 0) sb.append(' ');
            sb.append(String.format("%02X", data[i] & 0xFF));
        }
        return sb.toString();
    }
}
