/*
 * Holds an average intake count and a frequency detail list, both nullable.
 */
package com.galdatec.pet.pet.model

data class GetWaterFrequencyResponse(
    val averageIntakeTimes: Int?,
    val takeWaterFrequencyList: List<FrequencyDataDetail>?
)
