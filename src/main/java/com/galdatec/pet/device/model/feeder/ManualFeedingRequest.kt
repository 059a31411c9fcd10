/*
 * Manual feeding request with a required first serving and an optional, nullable second serving.
 */
package com.galdatec.pet.device.model.feeder

import com.galdatec.pet.device.model.BaseData

data class ManualFeedingRequest(
    val serving1: Int,
    val serving2: Int?
) : BaseData()
