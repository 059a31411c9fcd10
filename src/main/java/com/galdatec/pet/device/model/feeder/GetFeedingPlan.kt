/*
 * Request data that carries a single index and extends the shared BaseData type.
 */
package com.galdatec.pet.device.model.feeder

import com.galdatec.pet.device.model.BaseData

data class GetFeedingPlan(
    val index: Int
) : BaseData()
