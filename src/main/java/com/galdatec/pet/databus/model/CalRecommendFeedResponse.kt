package com.galdatec.pet.databus.model

/**
 * 推荐用餐后的响应接口对象
 */
data class CalRecommendFeedResponse(
    /**
     * pet info
     */
    val petInfo: Pet? = null,
)
