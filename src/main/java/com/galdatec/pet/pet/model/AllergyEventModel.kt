/*
 * Parcelable event type with optional allergy text, passable between Android components.
 */
package com.galdatec.pet.pet.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AllergyEventModel(
    val eventType: Int,
    val allergyInfo: String? = null
) : Parcelable
