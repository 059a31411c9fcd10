/*
 * Request body carrying a list of plans to update in one call.
 */
package com.galdatec.pet.device.model.feeder

import com.galdatec.pet.device.model.BaseData

data class BatchUpdateFeedingPlanRequest (
    val feedingPlanList: List<BatchUpdateFeedingPlan>
) : BaseData()
