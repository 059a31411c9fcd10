/*
 * Exposes add-device and firmware-update config lookups, each delegated to DeviceConfigManager. It
 * fetches nothing itself, so the base-class data and error hooks are left empty.
 */
package com.galdatec.pet.databus.handler

import app.deviceconfig.DeviceConfigManager

import com.galdatec.pet.databus.model.AddDeviceConfig
import com.galdatec.pet.databus.model.FirmwareUpdateConfig
import com.galdatec.pet.databus.model.GetAddDeviceConfigParam
import com.galdatec.pet.databus.model.GetFirmwareUpdateConfigParam

import app.viewmodel.BaseViewModel2

class DeviceConfigDataBus : BaseViewModel2<Unit, Unit>() {

    /**
     * Nothing is requested through this class, so no response is processed.
     */
    override fun handleData(request: Unit, response: Unit) {

    }

    override fun handleNetError(throwable: Throwable) {

    }


    fun getAddDeviceConfig(param: GetAddDeviceConfigParam): AddDeviceConfig? =
        DeviceConfigManager.findAddDeviceConfig(param)

    fun getFirmwareUpdateConfig(param: GetFirmwareUpdateConfigParam): FirmwareUpdateConfig? =
        DeviceConfigManager.findFirmwareUpdateConfig(param)
}
