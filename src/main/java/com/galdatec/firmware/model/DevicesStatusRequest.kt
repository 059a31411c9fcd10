/*
 * Wraps an optional list of device and plugin pairs, null by default.
 */
package com.galdatec.firmware.model

data class DevicesStatusRequest(var deviceInfoList: List<DeviceCidPlugin>? = null)
