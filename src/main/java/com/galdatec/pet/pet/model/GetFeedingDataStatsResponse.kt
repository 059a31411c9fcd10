/*
 * Feeding statistics with a nullable average, maximum, minimum and nullable list of
 * TakeFoodDataDetail entries.
 */
package com.galdatec.pet.pet.model

data class GetFeedingDataStatsResponse(
    val averageIntake: Int?,         // 平均值
    val maxIntake: Int?,
    val minIntake: Int?,
    val takeFoodAmountList:  List<TakeFoodDataDetail>?,
)
