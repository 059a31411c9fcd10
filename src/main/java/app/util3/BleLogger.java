package app.util3;

import android.util.Log;

/** The BLE layer's log: written to logcat while enabled. */
public final class BleLogger {
    private static volatile boolean enabled = true;

    private BleLogger() {
    }

    public static void setEnabled(boolean on) {
        enabled = on;
    }

    public static void info(String tag, String msg) {
        if (enabled) Log.i(tag, msg);
    }

    public static void debug(String tag, String msg) {
        if (enabled) Log.d(tag, msg);
    }

    public static void log(String tag, String msg) {
        info(tag, msg);
    }

    public static void logInfo(String tag, String msg) {
        info(tag, msg);
    }

    public static void logDebug(String tag, String msg) {
        debug(tag, msg);
    }
}
