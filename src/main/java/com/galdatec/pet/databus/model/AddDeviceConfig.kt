/*
 * Collects settings for adding a device, such as model details, BLE model numbers, MAC and UI
 * config; every field has a default, so AddDeviceConfig() needs no arguments.
 */
package com.galdatec.pet.databus.model

data class AddDeviceConfig(
    var networkConfigType: String = "",
    var configModel: String = "",
    var model: String = "",
    var modelName: String = "",
    var modelImg: String = "",
    var bleModels: MutableList<Int> = mutableListOf(),
    var deviceMac: String = "",
    var autoDiscovery: Boolean = false,
    var supportedModel: SupportedModelV2? = null,
    var addDeviceUIConfig: AddDeviceUIConfig = AddDeviceUIConfig(),
)
