package com.galdatec.pet.device.model.feeder

/**
 * 录音对象
 */
data class VoiceRecordContractInput(
    val voiceSetting: VoiceSetting?
)
