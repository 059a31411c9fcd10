/*
 * Reads whether Bluetooth is on from the shared BLE SDK client, and opens the system Bluetooth
 * settings screen.
 */
package com.melranix.common.util

import android.app.Activity
import android.content.Intent
import android.provider.Settings
import ble.device.BleSdkClient

/** Bluetooth state and the system Bluetooth settings page, for the network-config screens. */
object BluetoothUtil {
    fun isBluetoothEnabled(): Boolean = BleSdkClient.getInstance().isBluetoothEnabled

    fun openSettings(activity: Activity) {
        // The settings screen returns no result, so the state has to be read again with
        // isBluetoothEnabled.
        activity.startActivity(Intent(Settings.ACTION_BLUETOOTH_SETTINGS))
    }
}
