/*
 * One device's notification entry; only msgNotify is a var, so it can be flipped in place while
 * the other fields stay fixed.
 */
package com.galdatec.settings.network.model

data class DeviceNotify(
    val deviceId: String,
    val deviceName: String,
    val deviceImage: String,
    var msgNotify: Boolean,
)
