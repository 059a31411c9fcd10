/*
 * Request data that names one feeding plan by its id and extends BaseData.
 */
package com.galdatec.pet.device.model.feeder

import com.galdatec.pet.device.model.BaseData

data class GetFeedingPlanDetailRequest(
    val planId: Int
) : BaseData()
