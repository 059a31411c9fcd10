package com.galdatec.pet.device.model.feeder

/**
 * 音频下载进度
 */
data class VoiceDownloadProgress(
    /**
     * 下载进度
     */
    val process: Int,
    /**
     * 下载状态
     */
    val state: Int,
)
