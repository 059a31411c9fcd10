/*
 * Records, in private preferences, the app version whose registrar classes were last sought.
 * needsRescan compares the stored version with the installed one. markScanned, called after a
 * search, stores the current version.
 */
package util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;

/** Whether the registrar classes must be sought again: once for each version of the app. */
public final class AutoRegisterState {
    private static final String PREFS = "ble_device_registrars";
    private static final String KEY = "scanned_version";

    private AutoRegisterState() {
    }

    public static boolean needsRescan(Context context) {
        // -1 means nothing is stored yet, so a first run needs a rescan.
        return prefs(context).getLong(KEY, -1L) != version(context);
    }

    public static void markScanned(Context context) {
        prefs(context).edit().putLong(KEY, version(context)).apply();
    }

    @SuppressWarnings("deprecation")
    private static long version(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (Exception e) {
            // A failed lookup gives 0 in both methods, so the two still agree.
            return 0L;
        }
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
