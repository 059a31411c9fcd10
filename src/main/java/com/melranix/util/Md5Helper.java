/*
 * Computes MD5 digests of strings, byte arrays, files and input streams, and renders them as hex.
 * fileMd5 reads a file in BUFFER_SIZE chunks and encodes the result with bytesToHex. md5Hex hashes
 * the string's bytes through md5Bytes and encodes them with ByteEncoder via digestToHex. streamMd5
 * combines getDigest and updateDigest and throws on failure, while fileMd5 and md5Bytes print the
 * error and return null.
 */
package com.melranix.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

@Deprecated(since = "use com.melranix.common.util.MD5Utils instead")
public class Md5Helper {

    /**
     * Chunk size shared by fileMd5 and updateDigest; only the count actually read is fed to the
     * digest.
     */
    public static final int BUFFER_SIZE = 1024;

    public static String digestToHex(byte[] data) {
        return ByteEncoder.getInstance().encode(data);
    }

    /**
     * Returns null, not an empty string, for null or empty input. Each byte is masked to 0–255 and
     * written as two lowercase hex digits: 10 gives "a", padded to "0a", and -1 gives "ff".
     */
    public static String bytesToHex(byte[] bytes) {
        StringBuilder md5str = new StringBuilder();
        if (bytes == null || bytes.length == 0) {
            return null;
        }
        for (byte b : bytes) {
            String s = Integer.toHexString(b & 0xFF);
            if (s.length() < 2) {
                md5str.append(0);// 补0。
            }
            md5str.append(s);
        }
        return md5str.toString();
    }

    public static MessageDigest getDigest(String algorithm) throws NoSuchAlgorithmException {
        return MessageDigest.getInstance(algorithm);
    }

    public static String fileMd5(File file) {
        byte[] buffer = new byte[BUFFER_SIZE];
        // A null file, a directory or a path that does not exist returns null before any digest is
        // created.
        if (file == null || !file.isFile()) {
            return null;
        }
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("MD5");
            FileInputStream in = new FileInputStream(file);
            int len;
            while ((len = in.read(buffer, 0, BUFFER_SIZE)) != -1) {
                digest.update(buffer, 0, len);
            }
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return bytesToHex(digest.digest());
    }

    public static byte[] streamMd5(InputStream is) throws NoSuchAlgorithmException, IOException {
        return updateDigest(getDigest("MD5"), is).digest();
    }

    public static byte[] md5Bytes(String s) {
        // getBytes() uses the platform default charset (UTF-8 on Android), so non-ASCII text
        // hashes to those bytes.
        return md5Bytes(s.getBytes());
    }

    public static byte[] md5Bytes(byte[] buf) {
        try {
            MessageDigest messageDigest = getDigest("MD5");
            messageDigest.update(buf);
            return messageDigest.digest();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String md5Hex(String s) {
        return digestToHex(md5Bytes(s.getBytes()));
    }

    /**
     * Reads until end of stream and returns the same digest for chaining. The stream is left open,
     * so the caller must close it.
     */
    public static MessageDigest updateDigest(MessageDigest digest, InputStream is) throws IOException {
        byte[] buffer = new byte[BUFFER_SIZE];
        int read = is.read(buffer, 0, BUFFER_SIZE);
        while (read > -1) {
            digest.update(buffer, 0, read);
            read = is.read(buffer, 0, BUFFER_SIZE);
        }
        return digest;
    }

}
