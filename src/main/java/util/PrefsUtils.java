/*
 * Forwards typed reads and writes to the default SharedPrefs instance, so every key lives in one
 * store shared by all callers. Writes call apply on what the put returns. Reads take the caller's
 * default, except getString, which gives null for a missing key.
 */
package util;

import android.content.Context;

import com.melranix.common.util.SharedPrefs;

/** Static front over the app's default shared preferences; init must come first. */
public final class PrefsUtils {
    private PrefsUtils() {
    }

    /**
     * Must run before any other method, since they all go through getDefaultInstance.
     */
    public static void init(Context context) {
        SharedPrefs.init(context);
    }

    public static void putInt(String key, int value) {
        SharedPrefs.getDefaultInstance().putInt(key, value).apply();
    }

    public static int getInt(String key, int defaultValue) {
        return SharedPrefs.getDefaultInstance().getIntOr(key, defaultValue);
    }

    public static void putString(String key, String value) {
        SharedPrefs.getDefaultInstance().putString(key, value).apply();
    }

    public static String getString(String key) {
        return SharedPrefs.getDefaultInstance().getStringOr(key, null);
    }

    public static void putBoolean(String key, boolean value) {
        SharedPrefs.getDefaultInstance().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return SharedPrefs.getDefaultInstance().getBooleanOr(key, defaultValue);
    }

    public static void remove(String key) {
        SharedPrefs.getDefaultInstance().remove(key);
    }
}
