/*
 * Keeps a shared in-memory table from model number to class, and stores a set of class names in
 * private SharedPreferences as one comma-joined string. loadClassNames and saveClassNames
 * round-trip it, so {a.B, c.D} is stored as a.B,c.D and read back in that order.
 */
package core;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The device class of each model, and the registrar classes found the last time they were sought. */
public final class DeviceClassCache {
    /**
     * ConcurrentHashMap allows concurrent updates and rejects null keys or values.
     */
    public static final Map<Integer, Class<?>> deviceClasses = new ConcurrentHashMap<>();
    private static final String PREFS = "ble_device_registrars";
    private static final String KEY = "class_names";

    private DeviceClassCache() {
    }

    public static Set<String> loadClassNames(Context context) {
        String joined = prefs(context).getString(KEY, "");
        // The empty check is needed because splitting an empty string yields one empty name, not
        // an empty set; LinkedHashSet keeps the stored order and drops repeats.
        return joined.isEmpty() ? new LinkedHashSet<>() : new LinkedHashSet<>(Arrays.asList(joined.split(",")));
    }

    public static void saveClassNames(Context context, Set<String> classNames) {
        // apply writes in the background, so the call returns before the value reaches disk.
        prefs(context).edit().putString(KEY, String.join(",", classNames)).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
