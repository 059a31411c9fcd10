/*
 * Parcelable alert record; isSame matches alerts only when both type and timestamp are equal.
 */
package com.galdatec.pet.device.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Alert(var type: String, var timeStamp: Long = 0) : Parcelable {
    fun isSame(alert: Alert) = alert.type == type && alert.timeStamp == timeStamp
}
