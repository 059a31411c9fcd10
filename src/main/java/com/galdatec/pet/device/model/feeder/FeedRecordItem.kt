/*
 * Parcelable feed-record row holding a view type, a timestamp and an optional background resource.
 */
package com.galdatec.pet.device.model.feeder

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class FeedRecordItem(
    val viewType: Int,
    val timestamp: Long,
    val recordBgResId: Int? = null,
) : Parcelable
