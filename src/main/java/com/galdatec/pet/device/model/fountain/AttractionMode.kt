package com.galdatec.pet.device.model.fountain

import com.galdatec.pet.device.model.BaseData

// 吸引模式
data class AttractionMode (
    val modeId: Int? = null,
    val lightColor: LightColor? = null,
    val durationSec: Int? = null,
    val endTimestamp: Long? = null,
    val status: Int? = null,
    val lightMode: Int? = null,
    val waterMode: Int? = null,
    val brightness: Int? = null,
    val breathSingleCycleTime: Int? = null,
    val flashingSingleCycleTime: Int? = null,
    val isAutomatic: Int? = null
    ) : BaseData()
