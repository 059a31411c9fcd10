/*
 * Converts between raw bytes and the standard Base64 alphabet, with UTF-8 String wrappers around
 * the byte and char cores. The three decoders share one algorithm over a String, a byte array or a
 * char array. Each sizes its output from the input length and any trailing '=' padding, decodes
 * whole four-character groups through DECODE_TABLE, skips a CR LF pair after every 76 characters
 * when the input is chunked, and then finishes a padded tail. The two encoders mirror this,
 * packing three bytes into four characters and optionally writing CR LF after each 76-character
 * line. The static block must fill DECODE_TABLE before any decode can work.
 */
package com.melranix.util;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

@Deprecated(since = "use com.melranix.common.util.Base64 instead")
public class Base64Util {

    /**
     * Charset for every String-to-byte conversion in the wrappers; if it is unsupported, those
     * wrappers return null.
     */
    public static final String CHARSET_NAME = "UTF-8";

    // A-Z, a-z, 0-9, +, /
    public static final char[] ALPHABET =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();

    /**
     * Maps a character code from 0 to 255 to its 6-bit value.
     */
    public static final int[] DECODE_TABLE = new int[256];

    static {
        // Starting at -1 marks every character outside ALPHABET; the loop then maps each alphabet
        // character to its index, for example 'A' to 0 and '/' to 63.
        Arrays.fill(DECODE_TABLE, -1);
        for (int i = 0, len = ALPHABET.length; i < len; i++) {
            DECODE_TABLE[ALPHABET[i]] = i;
        }
        // '=' maps to 0, so reading it contributes no bits.
        DECODE_TABLE['='] = 0;
    }

    /**
     * Empty input gives an empty array. The output holds six bits per data character, minus one
     * byte per pad character. For "TWE=" the length is 4 and padding is 1, so (4*6>>3)-1 = 2
     * bytes.
     */
    public static byte[] decode(String str) {
        int len = str.length();
        if (len == 0) return new byte[0];

        int padding = 0;
        int last = len - 1;
        if (str.charAt(last) == '=') {
            padding = (str.charAt(last - 1) == '=') ? 2 : 1;
        }

        // two separator chars per 78-char line when the input is chunked
        int lineBreaks = 0;
        // Chunked input is detected only by a '\r' at index 76. Each full 78-character line then
        // contributes two separator characters, so a length of 156 gives 156/78*2 = 4.
        if (len > 76) {
            lineBreaks = (str.charAt(76) == '\r' ? len / 78 : 0) << 1;
        }

        int dataLen = ((len - lineBreaks) * 6 >> 3) - padding;

        byte[] data = new byte[dataLen];
        int sIx = 0, dIx = 0;
        // Bytes produced by complete four-character groups; the remaining one or two bytes come
        // from the padded tail below.
        int groups = dataLen / 3 * 3;

        int lineCount = 0;
        while (dIx < groups) {
            // Four characters give 24 bits, placed from high to low, which are then split into
            // three bytes by shifting 16, 8 and 0.
            int i = (DECODE_TABLE[str.charAt(sIx++)] << 18)
                    | (DECODE_TABLE[str.charAt(sIx++)] << 12)
                    | (DECODE_TABLE[str.charAt(sIx++)] << 6)
                    | (DECODE_TABLE[str.charAt(sIx++)]);

            data[dIx++] = (byte) (i >> 16);
            data[dIx++] = (byte) (i >> 8);
            data[dIx++] = (byte) i;

            // Nineteen groups make the 76-character chunked line, so the CR LF pair that follows
            // is skipped.
            if (lineBreaks > 0 && ++lineCount == 19) {
                sIx += 2;
                lineCount = 0;
            }
        }

        // The tail reads the characters before the padding into the top of a 24-bit word, using
        // shifts of 18, 12 and 6. It then writes the remaining one or two bytes from bits 16 and
        // 8. For "TWE=" it reads three characters and writes two bytes.
        if (dIx < dataLen) {
            int i = 0;
            for (int j = 0; sIx <= last - padding; j++) {
                i |= DECODE_TABLE[str.charAt(sIx++)] << (18 - j * 6);
            }

            for (int r = 16; dIx < dataLen; r -= 8) {
                data[dIx++] = (byte) (i >> r);
            }
        }

        return data;
    }

    /**
     * Same algorithm as decode, reading ASCII codes from a byte array.
     */
    public static byte[] decodeBytes(byte[] bytes) {
        int len = bytes.length;
        if (len == 0) return new byte[0];

        int padding = 0;
        int last = len - 1;
        if (bytes[last] == '=') {
            padding = (bytes[last - 1] == '=') ? 2 : 1;
        }

        // two separator chars per 78-char line when the input is chunked
        int lineBreaks = 0;
        if (len > 76) {
            lineBreaks = (bytes[76] == '\r' ? len / 78 : 0) << 1;
        }

        int dataLen = ((len - lineBreaks) * 6 >> 3) - padding;

        byte[] data = new byte[dataLen];
        int sIx = 0, dIx = 0;
        int groups = dataLen / 3 * 3;

        int lineCount = 0;
        while (dIx < groups) {
            int i = (DECODE_TABLE[bytes[sIx++]] << 18)
                    | (DECODE_TABLE[bytes[sIx++]] << 12)
                    | (DECODE_TABLE[bytes[sIx++]] << 6)
                    | (DECODE_TABLE[bytes[sIx++]]);

            data[dIx++] = (byte) (i >> 16);
            data[dIx++] = (byte) (i >> 8);
            data[dIx++] = (byte) i;

            if (lineBreaks > 0 && ++lineCount == 19) {
                sIx += 2;
                lineCount = 0;
            }
        }

        if (dIx < dataLen) {
            int i = 0;
            for (int j = 0; sIx <= last - padding; j++) {
                i |= DECODE_TABLE[bytes[sIx++]] << (18 - j * 6);
            }

            for (int r = 16; dIx < dataLen; r -= 8) {
                data[dIx++] = (byte) (i >> r);
            }
        }

        return data;
    }

    /**
     * Decodes, then reads the bytes as UTF-8; returns null only when the charset is unsupported.
     */
    public static String decodeToString(String str) {
        try {
            return new String(decode(str), CHARSET_NAME);
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }

    public static String decodeBytesToString(byte[] bytes) {
        try {
            return new String(decodeBytes(bytes), CHARSET_NAME);
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }

    /**
     * Char-array version of decode; unlike the other decoders it is an instance method, so it
     * needs a Base64Util object.
     */
    public byte[] decodeChars(char[] chars) {
        int len = chars.length;
        if (len == 0) return new byte[0];

        int padding = 0;
        int last = len - 1;
        if (chars[last] == '=') {
            padding = (chars[last - 1] == '=') ? 2 : 1;
        }

        // two separator chars per 78-char line when the input is chunked
        int lineBreaks = 0;
        if (len > 76) {
            lineBreaks = (chars[76] == '\r' ? len / 78 : 0) << 1;
        }

        int dataLen = ((len - lineBreaks) * 6 >> 3) - padding;

        byte[] data = new byte[dataLen];
        int sIx = 0, dIx = 0;
        int groups = dataLen / 3 * 3;

        int lineCount = 0;
        while (dIx < groups) {
            int i = (DECODE_TABLE[chars[sIx++]] << 18)
                    | (DECODE_TABLE[chars[sIx++]] << 12)
                    | (DECODE_TABLE[chars[sIx++]] << 6)
                    | (DECODE_TABLE[chars[sIx++]]);

            data[dIx++] = (byte) (i >> 16);
            data[dIx++] = (byte) (i >> 8);
            data[dIx++] = (byte) i;

            if (lineBreaks > 0 && ++lineCount == 19) {
                sIx += 2;
                lineCount = 0;
            }
        }

        if (dIx < dataLen) {
            int i = 0;
            for (int j = 0; sIx <= last - padding; j++) {
                i |= DECODE_TABLE[chars[sIx++]] << (18 - j * 6);
            }

            for (int r = 16; dIx < dataLen; r -= 8) {
                data[dIx++] = (byte) (i >> r);
            }
        }

        return data;
    }

    /**
     * Encodes the UTF-8 bytes of str with no line breaks.
     */
    public static byte[] encodeString(String str) {
        try {
            return encodeBytesChunked(str.getBytes(CHARSET_NAME), false);
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }

    public static byte[] encodeStringChunked(String str, boolean chunked) {
        try {
            return encodeBytesChunked(str.getBytes(CHARSET_NAME), chunked);
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }

    public static byte[] encodeBytes(byte[] data) {
        return encodeBytesChunked(data, false);
    }

    /**
     * Null or empty data yields an empty array. The output has four characters for each started
     * three-byte group: 5 bytes give lenDiv3 = 2 and lenTot = 8.
     */
    public static byte[] encodeBytesChunked(byte[] data, boolean chunked) {
        int len = data != null ? data.length : 0;
        if (len == 0) return new byte[0];

        int len43 = len / 3 * 3;
        int lenDiv3 = (len - 1) / 3 + 1;
        int lenTot = lenDiv3 << 2;

        // Two separator bytes are reserved for each full 76-character line before the last. A
        // lenTot of 152 gives (151/76)<<1 = 2, so no separator follows the final line.
        int chunks = chunked ? (lenTot - 1) / 76 << 1 : 0;

        byte[] out = new byte[lenTot + chunks];

        int e = 0;
        int lineCount = 0;
        for (int i = 0; i < len43; ) {
            // Three bytes, masked to unsigned, form a 24-bit value, which becomes four 6-bit
            // indices from high to low.
            int t = (data[i++] & 0xff) << 16 | (data[i++] & 0xff) << 8 | (data[i++] & 0xff);

            out[e++] = (byte) ALPHABET[(t >>> 18) & 0x3f];
            out[e++] = (byte) ALPHABET[(t >>> 12) & 0x3f];
            out[e++] = (byte) ALPHABET[(t >>> 6) & 0x3f];
            out[e++] = (byte) ALPHABET[t & 0x3f];

            // The e < out.length - 2 check keeps a break from being written past the size reserved
            // in chunks.
            if (chunked && ++lineCount == 19 && e < out.length - 2) {
                out[e++] = '\r';
                out[e++] = '\n';
                lineCount = 0;
            }
        }

        // One or two leftover bytes fill the last four slots. With one byte, t holds it in bits 10
        // to 17, giving two characters and then "==". With two bytes, the second sits in bits 2 to
        // 9, giving three characters and then "=".
        int left = len - len43;
        if (left > 0) {
            int t = ((data[len43] & 0xff) << 10)
                    | (left == 2 ? ((data[len - 1] & 0xff) << 2) : 0);
            out[out.length - 4] = (byte) ALPHABET[t >> 12];
            out[out.length - 3] = (byte) ALPHABET[(t >>> 6) & 0x3f];
            out[out.length - 2] = (left == 2) ? (byte) ALPHABET[t & 0x3f] : (byte) '=';
            out[out.length - 1] = '=';
        }

        return out;
    }

    /**
     * Same algorithm as encodeBytesChunked, but it produces chars; all of the String-returning
     * encoders build on it.
     */
    public static char[] encodeToChars(byte[] data, boolean chunked) {
        int len = data != null ? data.length : 0;
        if (len == 0) return new char[0];

        int len43 = len / 3 * 3;
        int lenDiv3 = (len - 1) / 3 + 1;
        int lenTot = lenDiv3 << 2;

        int chunks = chunked ? (lenTot - 1) / 76 << 1 : 0;

        char[] out = new char[lenTot + chunks];

        int e = 0;
        int lineCount = 0;
        for (int i = 0; i < len43; ) {
            int t = (data[i++] & 0xff) << 16 | (data[i++] & 0xff) << 8 | (data[i++] & 0xff);

            out[e++] = ALPHABET[(t >>> 18) & 0x3f];
            out[e++] = ALPHABET[(t >>> 12) & 0x3f];
            out[e++] = ALPHABET[(t >>> 6) & 0x3f];
            out[e++] = ALPHABET[t & 0x3f];

            if (chunked && ++lineCount == 19 && e < out.length - 2) {
                out[e++] = '\r';
                out[e++] = '\n';
                lineCount = 0;
            }
        }

        int left = len - len43;
        if (left > 0) {
            int t = ((data[len43] & 0xff) << 10)
                    | (left == 2 ? ((data[len - 1] & 0xff) << 2) : 0);
            out[out.length - 4] = ALPHABET[t >> 12];
            out[out.length - 3] = ALPHABET[(t >>> 6) & 0x3f];
            out[out.length - 2] = (left == 2) ? ALPHABET[t & 0x3f] : '=';
            out[out.length - 1] = '=';
        }

        return out;
    }

    /**
     * Encodes the UTF-8 bytes of str to an unchunked Base64 string; returns null if the charset is
     * unsupported.
     */
    public static String encodeToString(String str) {
        try {
            byte[] strBytes = str.getBytes(CHARSET_NAME);
            return new String(encodeToChars(strBytes, false));
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }

    public static String encodeToStringChunked(String str, boolean chunked) {
        try {
            byte[] strBytes = str.getBytes(CHARSET_NAME);
            return new String(encodeToChars(strBytes, chunked));
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }

    public static String encodeBytesToString(byte[] bytes) {
        return new String(encodeToChars(bytes, false));
    }

    public static String encodeBytesToStringChunked(byte[] bytes, boolean chunked) {
        return new String(encodeToChars(bytes, chunked));
    }
}
