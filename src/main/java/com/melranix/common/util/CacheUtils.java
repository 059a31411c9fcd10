/*
 * Measures and clears the app's internal cache directory, and also the external one when external
 * storage is mounted. getCacheSizeText adds up both with the recursive getFileSize and formats the
 * total with formatSize. clearCache empties both through the recursive deleteFile and keeps the
 * two root folders.
 */
package com.melranix.common.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

public class CacheUtils {

	/**
	 * 获取缓存的大小
	 * @param context
	 * @return
	 */
	public static String getCacheSizeText(Context context) {
		long cacheSize = getFileSize(context.getCacheDir());
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			cacheSize += getFileSize(context.getExternalCacheDir());
		}
		return formatSize(cacheSize);
	}

	/**
	 * 清除缓存
	 * @param context
	 */
	public static void clearCache(Context context) {
		deleteFile(context.getCacheDir(), false);
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			deleteFile(context.getExternalCacheDir(), false);
		}
	}

	/**
	 * 递归删除文件/文件夹/子文件/子文件夹
	 * @param file 需要删除的文件
	 * @param deleteSelf 是否删除跟目录
	 */
	public static void deleteFile(File file, boolean deleteSelf) {
		// Folder contents are removed with deleteSelf true, so nested folders go once empty. A
		// root passed with deleteSelf false keeps itself, which clearCache relies on. Any
		// exception is printed and ends the walk for that file.
		if(file == null) return;
		try {
			// 为目录
			if(file.isDirectory()) {
				File[] files = file.listFiles();
				for(File temp : files) {
					// 递回调
					deleteFile(temp, true);
				}
			} else {
				file.delete();
			}
			if(deleteSelf && file.listFiles().length == 0) {
				file.delete();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 *
	 * @param file
	 * @return size 文件夹大小，单位：字节
	 */
	public static long getFileSize(File file) {

		long size = 0;
		try {
			// A null file list, as for a plain file, makes the loop throw; the exception is
			// printed and the partial sum is returned.
			File[] children = file.listFiles();
			for (File child : children) {
				size += child.isDirectory() ? getFileSize(child) : child.length();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return size;
	}

	public static String formatSize(double size) {
		// Divides by 1024 per unit and stops at the first unit whose value is below 1024, rounding
		// half up to two places. For example, 1536 gives "1.50KB". Bytes are printed as a raw
		// double, so 500 gives "500.0Byte".
		double kb = size / 1024;
		if (kb < 1) {
			return size + "Byte";
		}
		double mb = kb / 1024;
		if (mb < 1) {
			BigDecimal bigDecimal = new BigDecimal(Double.toString(kb)).setScale(2, RoundingMode.HALF_UP);
			return bigDecimal.toPlainString() + "KB";
		}
		double gb = mb / 1024;
		if (gb < 1) {
			BigDecimal bigDecimal = new BigDecimal(Double.toString(mb)).setScale(2, RoundingMode.HALF_UP);
			return bigDecimal.toPlainString() + "MB";
		}
		double tb = gb / 1024;
		if (tb < 1) {
			BigDecimal bigDecimal = new BigDecimal(Double.toString(gb)).setScale(2, RoundingMode.HALF_UP);
			return bigDecimal.toPlainString() + "GB";
		}
		BigDecimal bigDecimal = new BigDecimal(tb).setScale(2, RoundingMode.HALF_UP);
		return bigDecimal.toPlainString() + "TB";
	}
}
