/*
 * Parcelable titled entry that may nest further Legal entries in titleList or carry a linkUrl.
 */
package com.galdatec.settings.network.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Legal(
    val title: String,
    val titleList: List<Legal>?,
    val linkUrl: String?
) : Parcelable
