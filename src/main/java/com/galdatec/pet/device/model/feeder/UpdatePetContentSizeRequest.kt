/*
 * Carries a float volume, which Gson serializes as volume_ml, and an integer type, built on
 * BaseData.
 */
package com.galdatec.pet.device.model.feeder

import com.google.gson.annotations.SerializedName
import com.galdatec.pet.device.model.BaseData

data class UpdatePetContentSizeRequest(
    @SerializedName("volume_ml")
    val volume: Float,
    val type: Int
): BaseData()
