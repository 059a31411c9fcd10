/*
 * Extension functions on BleSdkClient that return a manager for a MAC address. Each one reuses a
 * manager found in DeviceRegistry, or creates one from a DeviceConfig2 holding the adapter's
 * remote device for the normalized address. The JvmName annotation makes Java callers see these as
 * static methods of DeviceUtils. The three lookups differ in the class they request and in which
 * protocol a reused manager gets.
 */
@file:JvmName("DeviceUtils")

package ble.device

import android.bluetooth.BluetoothAdapter
import app.ble2.DeviceDelegate
import core.DeviceConfig2
import java.util.Locale

/**
 * checkBluetoothAddress only accepts uppercase hex, so the address is uppercased with Locale.US
 * first. An invalid input such as "ab:cd" is replaced by a fixed placeholder address.
 */
fun BleSdkClient.normalizeAddress(macAddress: String): String {
    val upper = macAddress.uppercase(Locale.US)
    return if (BluetoothAdapter.checkBluetoothAddress(upper)) {
        macAddress.uppercase(Locale.US)
    } else {
        "00:00:00:00:00:00"
    }
}

fun <T : BaseBleManager> BleSdkClient.getDeviceOfClass(gattClass: Class<T>, macAddress: String): T {
	//find here if we have same or is created or registered before
	(DeviceRegistry.getInstance().findDevice(gattClass, macAddress) as? T)?.also {
		it.setProtocol(it.protocolInstance)
		return it
	} ?: let {
		val config = DeviceConfig2().apply {
			val upper = normalizeAddress(macAddress)
			val adapter = BluetoothAdapter.getDefaultAdapter()
			this.device = adapter.getRemoteDevice(upper.uppercase(Locale.US))
		}
		return DeviceRegistry.getInstance().getOrCreate(gattClass, config)
	}
}

fun BleSdkClient.getDevice(macAddress: String): BaseBleManager {
    //find here if we have same gatt
    return DeviceRegistry.getInstance().findDevice(BaseBleManager::class.java, macAddress) ?: let {
        val config = DeviceConfig2().apply {
            val upper = normalizeAddress(macAddress)
            val adapter = BluetoothAdapter.getDefaultAdapter()
            this.device = adapter.getRemoteDevice(upper.uppercase(Locale.US))
        }
        return DeviceRegistry.getInstance().getOrCreate(BaseBleManager::class.java, config)
    }
}

fun BleSdkClient.getDeviceWithDelegate(deviceDelegate: DeviceDelegate, macAddress: String): BaseBleManager {
	// On a registry hit, the caller's delegate replaces the existing protocol. On a miss, the
	// delegate is passed to getOrCreateWithProtocol.
	DeviceRegistry.getInstance().findDevice(BaseBleManager::class.java, macAddress)?.also {
		it.setProtocol(deviceDelegate)
        return it
	} ?: let {
		val config = DeviceConfig2().apply {
			val upper = normalizeAddress(macAddress)
			val adapter = BluetoothAdapter.getDefaultAdapter()
			this.device = adapter.getRemoteDevice(upper.uppercase(Locale.US))
		}
		return DeviceRegistry.getInstance().getOrCreateWithProtocol(BaseBleManager::class.java, config, deviceDelegate)
	}
}
