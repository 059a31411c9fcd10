package com.galdatec.pet.device.model

/**
 * 喂食计划
 *
 */
data class FeedingPlan(
    val repeat: Int, val nextDay: Int, val nextTime: Int, val nextAmount: Int
)
