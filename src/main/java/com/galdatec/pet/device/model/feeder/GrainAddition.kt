/*
 * Records one grain addition by its Long timestamp, and @Parcelize generates the Parcelable
 * implementation from that constructor property.
 */
package com.galdatec.pet.device.model.feeder

import android.os.Parcelable

import com.galdatec.pet.device.model.DeviceInfoRequest

import kotlinx.parcelize.Parcelize

@Parcelize
data class GrainAddition(val timestamp: Long) : DeviceInfoRequest(), Parcelable
