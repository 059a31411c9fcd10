// Stand-in for the Sensors analytics SDK, which the Maven registry does not serve: an analytics
// service, so it only keeps the events in memory and sends nothing.
package com.sensorsdata.analytics.android.sdk;

import android.util.Log;

/** The SDK's log, written to logcat when the start options turn it on. */
public class SALog {
    private static boolean enableLog;

    static void setEnableLog(boolean enable) {
        enableLog = enable;
    }

    public static void i(String tag, String msg) {
        if (enableLog) Log.i(tag, msg);
    }

    public static void printStackTrace(Exception e) {
        if (enableLog) Log.w("SA.Exception", e);
    }
}
