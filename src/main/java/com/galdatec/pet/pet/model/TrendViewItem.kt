package com.galdatec.pet.pet.model

/**
 * 列表item信息
 */
data class TrendViewItem(
    val trendType: TrendsCardEnum = TrendsCardEnum.CARD_FOOD_INTAKE_AMOUNT,
    var title: String = "",
    var unit: String = "",
    var detail: String = "",
    var trendData: Any? = null
)
