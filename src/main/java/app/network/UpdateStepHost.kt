package app.network

import com.galdatec.pet.databus.model.Device
import com.galdatec.pet.databus.model.DeviceFirmwareUpdateInfo
import com.galdatec.pet.databus.model.FirmwareUpdateConfig

/**
 * What a firmware update flow or step works on: the update config of the device's model, the
 * device, and the firmware that the cloud offers it.
 */
interface UpdateStepHost {
    val firmwareConfig: FirmwareUpdateConfig
    val device: Device
    val deviceFirmware: DeviceFirmwareUpdateInfo
}
