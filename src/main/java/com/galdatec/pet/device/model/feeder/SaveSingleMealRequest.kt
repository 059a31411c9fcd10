/*
 * Request body extending BaseData; Gson writes singleWeightG under the JSON key single_weight_g.
 */
package com.galdatec.pet.device.model.feeder

import com.google.gson.annotations.SerializedName
import com.galdatec.pet.device.model.BaseData

data class SaveSingleMealRequest(
    @SerializedName("single_weight_g")
    val singleWeightG: Int,
    val portion: Int
) : BaseData()
