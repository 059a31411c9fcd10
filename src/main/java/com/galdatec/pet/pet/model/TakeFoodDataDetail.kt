package com.galdatec.pet.pet.model

/**
 * 每次吃饭记录
 * @param timestamp 吃饭时间戳
 */
data class TakeFoodDataDetail(val timestamp: Long, val intake: Int? = null)
