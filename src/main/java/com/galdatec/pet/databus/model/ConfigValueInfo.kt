/*
 * Parcelable value and status pair where both fields are mutable and default to null.
 */
package com.galdatec.pet.databus.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ConfigValueInfo(
    var value: String? = null,
    var status: Boolean? = null
) : Parcelable
