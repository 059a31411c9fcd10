/*
 * Describes one log entry: its timestamp, optional pet and device info, text, optional value, log
 * and object type, id and duration. Parcelize makes it parcelable.
 */
package com.galdatec.pet.device.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class LogModel(
    val timestamp: Long,
    val petInfo: ObjectInfo?,
    val deviceInfo: ObjectInfo?,
    val text: String,
    val value: Int?,
    val logType: String,
    val logId: Int,
    val objectType: Int,
    val durationInS: Int,
    val extraTexts: List<String>?
) : Parcelable
