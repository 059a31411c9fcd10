/*
 * Turns a scan result into a device manager when its manufacturer data starts with SYNC; any other
 * advertisement gives null. The bytes are copied into deviceConfig, which is then passed to
 * DeviceRegistry.getOrCreate.
 */
package com.melranix.ble.protocol.vsv3

import ble.company.ScanPayloadParser
import ble.device.BaseBleManager
import ble.device.DeviceRegistry
import core.DeviceConfig2
import feature.BleFeature
import no.nordicsemi.android.support.v18.scanner.ScanResult

/**
 * Matches the advertisement of a V3-protocol device. Its manufacturer data is
 * [sync 0xA5, model, readyState, pairingState, status, securityLevel]; a shorter one carries the
 * model alone and leaves the states at 0. The device gets a plain manager, one per address.
 */
class VsV3ScanParser : BleFeature {
    override fun match(deviceConfig: DeviceConfig2, result: ScanResult): BaseBleManager? {
        val data = ScanPayloadParser.parseCompanyData(result)?.manufacturerData ?: return null
        // Kotlin bytes are signed, so 0xA5 reads as -91; masking with 0xFF turns it into 165,
        // which equals SYNC.
        if (data.size < 2 || (data[0].toInt() and 0xFF) != SYNC) return null
        deviceConfig.deviceModel = data[1].toInt() and 0xFF
        // With 2 to 5 bytes only the model is set, and the four state fields keep whatever
        // deviceConfig already held.
        if (data.size >= STATE_BYTES) {
            deviceConfig.readyState = data[2].toInt() and 0xFF
            deviceConfig.pairingState = data[3].toInt() and 0xFF
            deviceConfig.status = data[4].toInt() and 0xFF
            deviceConfig.securityLevel = data[5].toInt() and 0xFF
        }
        // The whole manufacturer data is kept as the payload, sync byte included.
        deviceConfig.payload = data
        return DeviceRegistry.getInstance().getOrCreate(BaseBleManager::class.java, deviceConfig)
    }

    companion object {
        /** The first byte of every V3 frame. */
        const val SYNC = 0xA5
        private const val STATE_BYTES = 6
    }
}
