/*
 * Pairs a plan id with an integer enable value, built on BaseData.
 */
package com.galdatec.pet.device.model.feeder

import com.galdatec.pet.device.model.BaseData

data class UpdateFeedingPlanStatusRequest(
    val planId: Int,
    val enable: Int
): BaseData()
