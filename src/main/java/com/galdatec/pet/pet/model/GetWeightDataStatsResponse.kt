/*
 * Holds weight stats, the last weight and a weight list, each defaulting to null when absent.
 */
package com.galdatec.pet.pet.model

import com.google.gson.annotations.SerializedName

data class GetWeightDataStatsResponse(
    val weightStats: WeightStatus? = null,
    val lastWeightInG: Int? = null,
    @SerializedName("weihtgList")
    val weightList: List<WeighDataDetail>? = null
)
