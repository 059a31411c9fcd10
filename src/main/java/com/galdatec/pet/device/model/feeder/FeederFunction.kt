/*
 * Bundles the feeder's supported capabilities into one immutable value that extends
 * BasePetFunction.
 */
package com.galdatec.pet.device.model.feeder

import com.galdatec.pet.device.model.BasePetFunction
import com.galdatec.pet.device.model.SupportModel

/**
 * Voice and notificationList may be null; desiccant and accurateFeeding default to null, so
 * callers may leave them out.
 */
data class FeederFunction(
    val sleepMode: SupportModel,
    val slowFeedMode: SupportModel,
    val voice: VoiceModel?,
    val deviceCalibration: CalibrationModel,
    val feedingPlan: FeedingPlanModel,
    val contentManagement: ContentModel,
    val notificationList: List<String>?,
    val desiccant: DesiccantModel? = null,
    val accurateFeeding: SupportModel? = null
) : BasePetFunction()
