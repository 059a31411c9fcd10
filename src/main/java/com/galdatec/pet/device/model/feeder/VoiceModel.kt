package com.galdatec.pet.device.model.feeder

/**
 * 录音对象
 */
data class VoiceModel(
    val supportVolume: Int,
    val duration: Int,
    val fileType: MutableList<String>,
    val sampleRate: Int,
    val sampleBit: Int,
    val downloadTimeout: Int?,
    val protocolType: Int?
)
