/*
 * Singleton that builds and caches BaseBleManager instances. getOrCreateDevice keys them by bare
 * address and takes the class from DeviceClassCache by device model; getOrCreate,
 * getOrCreateWithProtocol and findDevice key them by class name plus address. init must run first
 * for getOrCreateDevice to find any class. It takes registrar class names from a new ClassScanner
 * scan when a rescan is flagged or the cached list is empty, and from the cache otherwise, and
 * each registrar fills DeviceClassCache.deviceClasses. An instance already cached is reused and
 * given the new config instead of being rebuilt.
 */
package ble.device;

import android.content.Context;

import core.DeviceConfig2;
import core.DeviceClassCache;
import core.DeviceTypeRegistrar;

import app.ble2.DeviceDelegate;
import util.AutoRegisterState;
import app.util3.BleLogger;
import util.ClassScanner;

import java.lang.reflect.Constructor;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class DeviceRegistry {
    public static final String TAG = "RegisterDeviceCenter";
    public Map<String, BaseBleManager> devices;
    public volatile static DeviceRegistry instance;
    public boolean initialized = false;

    /**
     * Double-checked locking on a volatile field, so only one instance is created even when
     * threads race.
     */
    public static DeviceRegistry getInstance() {
        if (instance == null) {
            synchronized (DeviceRegistry.class) {
                if (instance == null) {
                    instance = new DeviceRegistry();
                }
            }
        }
        return instance;
    }

    public BaseBleManager getOrCreateDevice(DeviceConfig2 deviceConfig) {
        // Looked up by bare address, so a device stored by getOrCreate under a class-plus-address
        // key is not found here.
        BaseBleManager device = getDevices().get(deviceConfig.getAddress());

        BleLogger.info(TAG, String.format("deviceModel:%s address:%s", deviceConfig.deviceModel, deviceConfig.getAddress()));
        if (device != null) {
            device.updateDeviceInfo(deviceConfig);
            return device;
        }
        // An unregistered model returns null and nothing is cached.
        Class cls = DeviceClassCache.deviceClasses.get(deviceConfig.deviceModel);
        if (cls == null) {
            return null;
        }
        BleLogger.info(TAG, String.format("package:%s", cls.getPackage().getName()));
        try {
            // getConstructor finds only a public constructor taking DeviceConfig2; any reflection
            // failure is logged and device stays null, so null is returned and nothing is stored.
            Constructor constructor = cls.getConstructor(DeviceConfig2.class);
            BleLogger.info(TAG, String.format("constructor:%s", constructor.getName()));
            constructor.setAccessible(true);
            device = (BaseBleManager) constructor.newInstance(deviceConfig);
        } catch (Exception e) {
            BleLogger.info(TAG, String.format("Exception:%s", e.toString()));
            e.printStackTrace();
        }
        if (device != null) {
            getDevices().put(deviceConfig.getAddress(), device);
            BleLogger.info(TAG, String.format("baseBleManager:%s", device.toString()));
        }

        return device;
    }

    public <T extends BaseBleManager> T getOrCreate(Class<T> cls, DeviceConfig2 deviceConfig) {
        // The key has no separator: class ble.device.FooManager with address X gives
        // "ble.device.FooManagerX".
        String key = deviceKey(cls, deviceConfig.getAddress());

        BaseBleManager device = getDevices().get(key);
        if (device == null) {
            try {
                Constructor<T> constructor = cls.getConstructor(DeviceConfig2.class);
                constructor.setAccessible(true);
                device = constructor.newInstance(deviceConfig);
                getDevices().put(key, device);
            } catch (Exception e) {
                BleLogger.info(TAG, String.format("Exception:%s", e));
            }
        } else {
            device.updateDeviceInfo(deviceConfig);
        }

        // Null is returned when construction failed. The unchecked cast matches the stored type
        // because the key embeds the class name.
        return (T) device;
    }

    public <T extends BaseBleManager> T getOrCreateWithProtocol(Class<T> cls, DeviceConfig2 deviceConfig, DeviceDelegate proxy) {
        String key = deviceKey(cls, deviceConfig.getAddress());

        BaseBleManager device = getDevices().get(key);
        if (device == null) {
            try {
                Constructor<T> constructor = cls.getConstructor(DeviceConfig2.class);
                constructor.setAccessible(true);
                device = constructor.newInstance(deviceConfig);
                // The protocol is set before the instance is stored; on an unconnected new
                // instance setProtocol just records it.
                device.setProtocol(proxy);
                getDevices().put(key, device);
            } catch (Exception e) {
                BleLogger.info(TAG, String.format("Exception:%s", e));
            }
        } else {
            device.updateDeviceInfo(deviceConfig);
            // For a cached device, setProtocol keeps the current protocol when the proxy is of the
            // same class.
            device.setProtocol(proxy);
        }

        return (T) device;
    }

    public <T extends BaseBleManager> BaseBleManager findDevice(Class<T> cls, String address) {
        String key = deviceKey(cls, address);
        return getDevices().get(key);
    }

    public Map<String, BaseBleManager> getDevices() {
        if (devices == null) {
            // Created lazily as a concurrent map with initial capacity 16.
            devices = new ConcurrentHashMap<>(16);
        }
        return devices;
    }

    public void init(Context context) {
        // initialized is set at the end even when scanning or registration threw, so a second call
        // does nothing.
        if (initialized) {
            return;
        }
        long startTime = System.currentTimeMillis();
        BleLogger.info(TAG, String.format("initStart:%s", startTime));
        try {
            Set<String> classNames = null;
            // A new scan is saved to the cache and marked as done, so later launches read the
            // cached names instead.
            if (AutoRegisterState.needsRescan(context) || DeviceClassCache.loadClassNames(context).isEmpty()) {
                classNames = ClassScanner.getClassNames(context, "com.melranix.ble.processor.auto.devices");
                DeviceClassCache.saveClassNames(context, classNames);
                AutoRegisterState.markScanned(context);
            } else {
                classNames = DeviceClassCache.loadClassNames(context);
            }
            // One failing class ends the loop through the catch below, leaving the remaining
            // classes unregistered.
            for (String className : classNames) {
                BleLogger.info(TAG, String.format("name:%s", className));
                Class<?> classClass = Class.forName(className);
                // Each named class needs a public no-argument constructor and must implement
                // DeviceTypeRegistrar.
                DeviceTypeRegistrar registrar = (DeviceTypeRegistrar) classClass.getConstructor().newInstance();
                registrar.register(DeviceClassCache.deviceClasses);
            }
        } catch (Exception e) {
            BleLogger.info(TAG, String.format("Exception:%s", e.toString()));
        }
        long endTime = System.currentTimeMillis();
        BleLogger.info(TAG, String.format("initEnd:%s", endTime));
        BleLogger.info(TAG, String.format("init cost time:%s", endTime - startTime));

        initialized = true;
    }

    public final <T extends BaseBleManager> String deviceKey(Class<T> cls, String address) {
        return cls.getName() + address;
    }
}
