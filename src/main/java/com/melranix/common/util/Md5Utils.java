package com.melranix.common.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 helpers returning raw 16-byte digests or hex strings.
 */
public class Md5Utils {

    /**
     * We read the input 1024 bytes at a time.
     */
    public static final int BUFFER_SIZE = 1024;

    public static String md5Hex(byte[] bytes) {
        return HexUtils.getInstance().toHexString(bytes);
    }

    /**
     * Returns null, not an empty string, for a null or empty array.
     */
    public static String bytesToHex(byte[] md5Bytes) {
        StringBuilder hexValue = new StringBuilder();

        if (md5Bytes == null || md5Bytes.length == 0) {
            return null;
        }

        for (byte md5Byte : md5Bytes) {
            int val = (md5Byte) & 0xff;
            String ts = Integer.toHexString(val);
            // Integer.toHexString drops leading zeros, so 0x0A would give "a"; padding keeps two
            // characters per byte, e.g. 32 characters for an MD5 digest.
            if (ts.length() < 2) {
                hexValue.append(0);
            }
            hexValue.append(ts);
        }
        return hexValue.toString();
    }


    public static MessageDigest getMessageDigest(String type)
            throws NoSuchAlgorithmException {

        return MessageDigest.getInstance(type);
    }

    /**
     * Reads the contents of the specified file and performs an MD5 hash value
     * of those contents.
     *
     * @param file The file to be hashed. if the input param is null or is not the file,it will return null.
     * @return The MD5 hash value of the file contents as a hex string.
     */
    public static String md5File(File file) {

        if (file == null || !file.isFile()) {
            return null;
        }

        byte[] buffer = new byte[BUFFER_SIZE];
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("MD5");
            FileInputStream fis = new FileInputStream(file);
            int localNumRead;
            // Only the count actually read is hashed, so a short final block is not padded with
            // stale buffer bytes.
            while ((localNumRead = fis.read(buffer, 0, BUFFER_SIZE))
                    != -1) {
                digest.update(buffer, 0, localNumRead);
            }
            // Not reached if reading throws, so the stream stays open on that path.
            fis.close();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return bytesToHex(digest.digest());
    }

    /**
     * Calculates the MD5 digest and returns the value as a 16 element
     * <code>byte[]</code>.
     *
     * @param is Stream to digest
     * @return MD5 digest
     */
    public static byte[] md5Stream(InputStream is) throws NoSuchAlgorithmException, IOException {

        return updateDigest(getMessageDigest("MD5"), is).digest();
    }

    /**
     * Calculates the MD5 digest and returns the value as a 16 element
     * <code>byte[]</code>.
     *
     * @param data Data to digest
     * @return MD5 digest
     */
    public static byte[] md5BytesOfString(String data) {
        // Uses the platform default charset, so the digest depends on how the string encodes.
        return md5Bytes(data.getBytes());
    }

    /**
     * Calculates the MD5 digest and returns the value as a 16 element
     * <code>byte[]</code>.
     *
     * @param data Data to digest
     * @return MD5 digest
     */
    public static byte[] md5Bytes(byte[] data) {
        try {

            MessageDigest digest = getMessageDigest("MD5");

            digest.update(data);
            return digest.digest();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Calculates the MD5 digest and returns the value as a hex string.
     *
     * @param data Data to digest
     * @return MD5 digest as a hex string
     */
    public static String md5HexOfString(String data) {
        return md5Hex(md5Bytes(data.getBytes()));
    }


    /**
     * Reads the stream to its end but does not close it; the caller owns it.
     */
    public static MessageDigest updateDigest(MessageDigest digest, InputStream data)
            throws IOException {

        byte[] buffer = new byte[BUFFER_SIZE];

        int read = data.read(buffer, 0, BUFFER_SIZE);

        while (read > -1) {
            digest.update(buffer, 0, read);
            read = data.read(buffer, 0, BUFFER_SIZE);
        }

        return digest;
    }


}
