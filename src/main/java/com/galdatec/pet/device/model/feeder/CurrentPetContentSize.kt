/*
 * Holds the days remaining, an optional content in pot, and an optional volume that Gson reads
 * from the JSON key "volume_ml".
 */
package com.galdatec.pet.device.model.feeder

import com.google.gson.annotations.SerializedName

data class CurrentPetContentSize(
    val daysRemain: Int,
    @SerializedName("volume_ml")
    val volume: Float?,
    val contentInPot: Int?
)
