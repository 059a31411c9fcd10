/*
 * Declares the device-config lookups an implementer must supply: model lists, the network config
 * type, and nullable add-device and firmware-update configs for a given param.
 */
package com.galdatec.pet.databus.handler

import com.galdatec.pet.databus.model.AddDeviceConfig
import com.galdatec.pet.databus.model.FirmwareUpdateConfig
import com.galdatec.pet.databus.model.GetAddDeviceConfigParam
import com.galdatec.pet.databus.model.GetFirmwareUpdateConfigParam

interface DeviceConfigDataBusProvider {
    fun getConfigModels(): List<String?>
    fun getBleModels(): List<Int>
    fun getNetworkConfigType(): String
    fun getAddDeviceConfig(param: GetAddDeviceConfigParam): AddDeviceConfig?
    fun getFirmwareUpdateConfig(param: GetFirmwareUpdateConfigParam): FirmwareUpdateConfig?
}
