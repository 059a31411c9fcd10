/*
 * Holds one feeding plan's ID, name, repeat value and schedule entries, on top of BaseData.
 */
package com.galdatec.pet.device.model.feeder

import com.galdatec.pet.device.model.BaseData

data class FeedingPlanDetailResponse(
    val planName: String, // 喂食计划名称
    val scheduleList: List<Schedule>, // 详细计划列表
    val repeat: Int, // 重复喂食星期
    val planId: Int, // 喂食计划ID
) : BaseData()
