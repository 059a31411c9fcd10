package com.galdatec.pet.device.model.feeder

// 喂食计划
data class FeedingPlanConfirmItem(
    val planId: Int, // 喂食计划ID
    val planName: String, // 喂食计划名称
    var enable: Int, // 启用喂食计划
    val repeat: Int, // 重复喂食星期
    val dailyTotalWeightG: Int? = null, // 日投放总量克
    var schedule: List<Schedule>, // 详细计划列表
)
