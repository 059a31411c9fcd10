/*
 * Groups AutoDiscoveryBleDevice entries under one config model and its SupportedModelV2.
 */
package com.galdatec.pet.network.config.model

import com.galdatec.pet.databus.model.SupportedModelV2

data class AutoDiscoveryBleDeviceItem(
    var configModel: String,
    var supportedModel: SupportedModelV2,
    var scanBleDeviceList: MutableList<AutoDiscoveryBleDevice> = mutableListOf()
)
