/*
 * Parcelable holder for one integer schedule type; Parcelize generates its parcel code.
 */
package com.galdatec.pet.device.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ScheduleParam(val type: Int) : Parcelable
