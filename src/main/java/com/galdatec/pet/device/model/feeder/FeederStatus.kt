/*
 * Holds a feeder's reported status for Gson to fill in. Every field is nullable and defaults to
 * null, so a key missing from the payload leaves its field null instead of failing the parse.
 */
package com.galdatec.pet.device.model.feeder

import com.google.gson.annotations.SerializedName
import com.galdatec.pet.device.model.BaseDeviceStatus
import com.galdatec.pet.device.model.SleepModeResponse
import com.galdatec.pet.device.model.SwitchRequest

data class FeederStatus(
    val energy: Int? = null,
    val sleepMode: SleepModeResponse? = null,
    val slowFeedMode: SwitchRequest? = null,
    val portion: Int? = null, // 单次喂食重量
    @SerializedName("singleWeight_g")
    var singleWeightG: Int? = null, // 手动喂食重量
    val lastFeedWeight: Int? = null, // 上次喂食重量
    val intelligentFeeding: SwitchRequest? = null,
    val bowlWeight: Int? = null, // 食盆剩余
    val powerAdapter: Int? = null, // 电源适配器
    val contentInPot: Int? = null, // 盆中剩余
    val zeroStatus: Int? = null, // 去皮状态
    val bowlConnected: String? = null, // 是否接入宠物碗
    val desiccantRemainTime: Int? = null, // 干燥剂剩余天数
    val accurateFeeding: AccurateFeeding? = null,
    val setVoice: Int? = null,
    val contentRemainTime: Int? = null,
) : BaseDeviceStatus()
