/*
 * Holds an integer support value plus an optional pot volume, which Gson reads from the JSON key
 * "potVolume_ml".
 */
package com.galdatec.pet.device.model.feeder

import com.google.gson.annotations.SerializedName

data class ContentModel(
    val support: Int,
    @SerializedName("potVolume_ml")
    val potVolumeMl: Int? = null
)
