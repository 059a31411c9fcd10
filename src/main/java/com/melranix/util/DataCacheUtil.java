/*
 * Clears and measures the app's internal cache directory, plus the external cache directory when
 * external storage is mounted. Clearing and sizing both walk the directory tree recursively. Sizes
 * are summed in bytes and shown as a short string with two decimals, in the largest unit that
 * stays below 1024.
 */
package com.melranix.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

@Deprecated(since = "use com.melranix.common.util.CacheUtil instead")
public class DataCacheUtil {

    /**
     * 清除app缓存
     */
    public static void clearAppCache(Context context) {
        // 清除内部存储缓存
        deleteRecursively(context.getCacheDir(), false);
        // 清除外部存储缓存
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // Passing false keeps the cache directory itself and deletes only its contents.
            deleteRecursively(context.getExternalCacheDir(), false);
        }

    }

    /**
     * 递归删除 文件/文件夹
     */
    public static void deleteRecursively(File file, boolean deleteMyself) {
        if (file == null) {
            return;
        }
        try {
            // Children are deleted first with deleteMyself set to true, so subdirectories go as
            // well. Exceptions are printed and swallowed, so a deletion can stop partway.
            if (file.isDirectory()) {
                File[] files = file.listFiles();
                for (File f : files) {
                    deleteRecursively(f, true);
                }
            } else {
                file.delete();
            }
            // A directory is removed only once its listing is empty.
            if (deleteMyself && file.listFiles().length == 0) {
                file.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取app缓存大小
     */
    public static String getTotalCacheSize(Context context) {
        long cacheSize = getFolderSize(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            cacheSize += getFolderSize(context.getExternalCacheDir());
        }
        return formatSize(cacheSize);
    }

    /**
     * 递归获取缓存目录大小
     *
     * @param file 获取缓存目录
     */
    public static long getFolderSize(File file) {

        // Sums file lengths recursively. An exception at any level ends the walk of that
        // directory, which keeps the total gathered so far.
        long size = 0;
        try {
            File[] files = file.listFiles();
            for (File f : files) {
                if (f.isDirectory()) {
                    size += getFolderSize(f);
                } else {
                    size += f.length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * 格式化缓存目录大小
     *
     * @param value 要格式化大小
     */
    public static String formatSize(double value) {
        // Each step divides by 1024 and stops at the first unit below 1024. For example, 1536
        // bytes becomes 1.5 KB and is shown as 1.50KB. Below 1024 bytes the raw double is printed,
        // such as 512.0Byte.
        double kiloByte = value / 1024;

        if (kiloByte < 1) {
            return value + "Byte";
        }

        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            // Going through Double.toString keeps the short decimal text of the double before
            // HALF_UP rounding to two places.
            BigDecimal result = new BigDecimal(Double.toString(kiloByte));
            return result.setScale(2, RoundingMode.HALF_UP)
                    .toPlainString() + "KB";
        }

        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            BigDecimal result = new BigDecimal(Double.toString(megaByte));
            return result.setScale(2, RoundingMode.HALF_UP)
                    .toPlainString() + "MB";
        }

        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal result = new BigDecimal(Double.toString(gigaByte));
            return result.setScale(2, RoundingMode.HALF_UP)
                    .toPlainString() + "GB";
        }
        BigDecimal result = new BigDecimal(teraBytes);
        return result.setScale(2, RoundingMode.HALF_UP).toPlainString()
                + "TB";
    }
}
