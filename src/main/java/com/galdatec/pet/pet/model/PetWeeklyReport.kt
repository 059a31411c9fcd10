/*
 * Groups a pet's weekly figures: weight, food amount, eating speed and water intake lists,
 * averages and their changes, feeding-plan suggestions as text, and a device id. Water intake is
 * the only measure kept as two lists, one for this week and one for last week.
 */
package com.galdatec.pet.pet.model

/**
 * Every field is nullable and defaults to null, so a report can be built with any subset. Readers
 * must handle each missing value, and equality compares all fields, nulls included.
 */
data class PetWeeklyReport(
    val weightDataList: List<WeightData>? = null,
    val takeFoodAmountDataList: List<TakenFoodData>? = null,
    val takeFoodSpeedDataList: List<SpeedStatsItem>? = null,
    val takeWaterAmountDataListThisWeek: List<WaterIntakeData>? = null,
    val takeWaterAmountDataListLastWeek: List<WaterIntakeData>? = null,
    val feedingPlanTimeSuggest: String? = null,
    val feedingPlanAmountSuggest: String? = null,
    val totalWeightCount: Int? = null,
    val averageWeightGChanges: Int? = null,
    val averageIntakeG: Int? = null,
    val averageIntakeGChanges: Int? = null,
    val averageSpeedInS: Int? = null,
    val averageSpeedInSChanges: Int? = null,

    val averageWeightG: Int? = null,

    val averageIntakeML: Int? = null,
    val averageIntakeMLChanges: Int? = null,

    val deviceId: String? = null,
)
