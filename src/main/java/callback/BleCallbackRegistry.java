/*
 * A static registry: listeners go into a copy-on-write list, and model codes go into
 * DeviceClassCache, which BleScanMatcher checks.
 */
package callback;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import core.DeviceClassCache;

/** The registered listeners, and the device class of each model that a module registers. */
public final class BleCallbackRegistry {
    private static final List<BleCallback> callbacks = new CopyOnWriteArrayList<>();

    private BleCallbackRegistry() {
    }

    public static void registerTypes(List<Integer> types, Class<?> deviceClass) {
        for (Integer type : types) {
            // A code that is already mapped is overwritten, so the last module to register a code
            // wins.
            DeviceClassCache.deviceClasses.put(type, deviceClass);
        }
    }

    public static void register(BleCallback callback) {
        // Equal listeners are skipped, so each is held once.
        if (!callbacks.contains(callback)) callbacks.add(callback);
    }

    public static List<BleCallback> getCallbacks() {
        return callbacks;
    }
}
