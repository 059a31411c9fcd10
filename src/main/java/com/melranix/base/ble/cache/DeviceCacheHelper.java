/*
 * Keeps a de-duplicated list of device ids, with every method synchronized on the helper.
 * deviceCache hands out the backing CopyOnWriteArrayList itself, so callers see later changes and
 * can iterate it while other threads modify it.
 */
package com.melranix.base.ble.cache;

import androidx.annotation.NonNull;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DeviceCacheHelper {
    private final List<String> reConnectDevices = new CopyOnWriteArrayList<>();

    public synchronized void clearCache() {
        reConnectDevices.clear();
    }

    public synchronized List<String> deviceCache() {
        return reConnectDevices;
    }

    public synchronized void putDeviceCache(@NonNull String deviceId) {
        // Contains-then-add runs under the same lock, which keeps each id in the list at most
        // once.
        if (!reConnectDevices.contains(deviceId)) {
            reConnectDevices.add(deviceId);
        }
    }

    public synchronized void remove(@NonNull String deviceId) {
        reConnectDevices.remove(deviceId);
    }
}
