/*
 * Mutable data holder for one device's firmware state, codes, versions and plugin.
 */
package com.galdatec.firmware.model

data class DeviceStatus(
    var deviceId: String,
    var code : Int,
    var updateStatus: Int,
    var currentFirmVersion: String,
    var latestFirmVersion: String,
    var pluginName: String
)
