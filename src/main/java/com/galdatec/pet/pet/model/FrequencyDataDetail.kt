/*
 * Holds one timestamped reading whose intake count may be absent and defaults to null.
 */
package com.galdatec.pet.pet.model

data class FrequencyDataDetail(
    val timestamp: Long,
    val intakeTimes: Int? = null,             // 饮水次数（可空）
)
