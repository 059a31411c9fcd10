package com.galdatec.pet.device.model

/**
 * 设备额外属性
 * @param connectionStatus 连接状态
 * @param batteryPercent 电池电量百分比
 * @param petFood 宠物粮
 * @param feedingPlan 喂食计划
 * @param alertCount 警告数量
 */
data class DeviceProp(
    val connectionStatus: String,
    val batteryPercent: Int,
    val petFood: PetFood,
    val feedingPlan: FeedingPlan,
    val alertCount: Int
)
