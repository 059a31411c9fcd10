/*
 * Plain, non-parcelable holder linking a config model to device name, image and broadcast code.
 */
package com.galdatec.pet.databus.model

data class ConfigModelInfo(
    val configModel: String,
    val deviceName: String,
    val deviceImg: String,
    val bluetoothBroadcastCode: String
)
