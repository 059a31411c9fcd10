/*
 * Turns a scan result into a device manager when its advertisement carries a registered model
 * code. It writes the model and payload into the config before DeviceRegistry builds or reuses the
 * manager, and returns null for any other device.
 */
package ble2

import ble.company.ScanPayloadParser
import ble.device.BaseBleManager
import ble.device.DeviceRegistry
import core.DeviceClassCache
import core.DeviceConfig2
import feature.BleFeature
import no.nordicsemi.android.support.v18.scanner.ScanResult

/**
 * Matches an advertisement whose model a module has registered a device class for: the first byte
 * of the manufacturer data is the model's broadcast code, the whole manufacturer data the payload.
 */
class BleScanMatcher : BleFeature {
    override fun match(deviceConfig: DeviceConfig2, result: ScanResult): BaseBleManager? {
        val data = ScanPayloadParser.parseCompanyData(result)?.manufacturerData ?: return null
        if (data.isEmpty()) return null
        // The mask keeps bytes above 0x7F positive: byte 0x9C gives model 156, not -100.
        val model = data[0].toInt() and 0xFF
        if (!DeviceClassCache.deviceClasses.containsKey(model)) return null
        deviceConfig.deviceModel = model
        deviceConfig.payload = data
        return DeviceRegistry.getInstance().getOrCreateDevice(deviceConfig)
    }
}
