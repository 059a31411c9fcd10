/*
 * Holds a Gson-parsed meal measurement, mapping JSON key single_weight_g to singleWeightG; it is
 * Parcelable through Parcelize.
 */
package com.galdatec.pet.device.model.feeder

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class MealMeasureResponse(
    @SerializedName("single_weight_g")
    val singleWeightG: Int,
    val portion: Int,
    val state: Int,
    val type: String
) : Parcelable
