package com.galdatec.pet.pet.model

/* 今日异常数据 */
data class GetPetTodayAbnormalListRequest(
    val petId: Int,
    val type:Int,
)
