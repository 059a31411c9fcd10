/*
 * Holds a single value, the maximum count of daily actions.
 */
package com.galdatec.pet.device.model

data class DailyActions(
    val maxCount: Int,
)
