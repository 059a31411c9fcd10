/*
 * Pairs a mutable timestamp with a mutable Alert list; Parcelize generates the code that writes it
 * to and reads it from a Parcel.
 */
package com.galdatec.pet.device.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class InvisibleAlert(
    var updatedTimestamp: Long = 0L,
    val invisibleAlertList: MutableList<Alert> = arrayListOf()
) : Parcelable
