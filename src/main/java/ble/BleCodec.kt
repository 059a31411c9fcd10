/*
 * Defines the BLE codec contract: implementers must validate packets and encode commands, while
 * parsing and advertise-data building default to empty results.
 */
package ble

import android.bluetooth.le.AdvertiseData
import app.ble2.BleCommand
import core.DeviceConfig2
import no.nordicsemi.android.ble.data.Data

interface BleCodec {
    fun isValidPacket(data: ByteArray): Boolean
    fun parseCommand(data: ByteArray): BleCommand {
        return BleCommand()
    }

    fun encodeCommand(command: BleCommand): Data
    fun buildAdvertiseData(deviceConfig: DeviceConfig2, command: BleCommand): AdvertiseData? {
        return AdvertiseData.Builder().build()
    }
}
