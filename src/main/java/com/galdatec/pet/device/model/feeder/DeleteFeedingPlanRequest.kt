/*
 * Request body naming the single plan id to delete.
 */
package com.galdatec.pet.device.model.feeder

import com.galdatec.pet.device.model.BaseData

data class DeleteFeedingPlanRequest(val planId: Int):BaseData()
