/*
 * Holds average, maximum and minimum intake plus a detail list, all nullable.
 */
package com.galdatec.pet.pet.model

data class GetWaterDataStatsResponse(
    val averageIntake: Int?,
    val maxIntake: Int?,
    val minIntake: Int?,
    val takeWaterAmountList: List<TakeFoodDataDetail>?
)
