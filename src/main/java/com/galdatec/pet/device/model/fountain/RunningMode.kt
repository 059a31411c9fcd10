package com.galdatec.pet.device.model.fountain

import com.galdatec.pet.device.model.BaseData

/**
 * @property lightColor LightColor?
 * @property lightMode Int?
 * @property waterMode Int?
 * @property brightness Int?
 * @property breathSingleCycleTime Int?
 * @property flashingSingleCycleTime Int?
 */
data class RunningMode(
        val lightColor: LightColor? = null,
        val lightMode: Int? = null,
        val waterMode: Int? = null,
        val brightness: Int? = null,
        val breathSingleCycleTime: Int? = null,
        val flashingSingleCycleTime: Int? = null
) : BaseData()
