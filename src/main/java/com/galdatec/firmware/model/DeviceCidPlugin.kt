/*
 * Mutable data holder pairing a device identifier with a plugin name.
 */
package com.galdatec.firmware.model

data class DeviceCidPlugin(var deviceId: String, var pluginName: String)
