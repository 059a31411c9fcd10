/*
 * Parcelable vet and clinic record in which only clinicName is non-null.
 */
package com.galdatec.pet.pet.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Vet(
    val vetId: Int?,
    val vetName: String?,
    val clinicName: String,
    val clinicPhone: String?,
    val clinicAddress: String?
) : Parcelable {
    /**
     * Returns "--" for null or empty text, otherwise the value unchanged.
     */
    fun emptyPlaceHolder(value: String?) = if (value.isNullOrEmpty()) "--" else value
}
