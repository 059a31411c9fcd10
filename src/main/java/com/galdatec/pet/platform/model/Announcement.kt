/*
 * Parcelable announcement with an effective time window, OS and app-version targeting, and
 * per-language content entries.
 */
package com.galdatec.pet.platform.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable implementation from the constructor properties.
 */
@Parcelize
data class Announcement(
    val id: String,
    val type: String,
    val effectiveStartTime: Long,
    val effectiveEndTime: Long,
    val phoneOS: String,
    val appVersion: String,
    val appVersionMin: String,
    val appVersionMax: String,
    val content: List<AnnouncementContent>
) : Parcelable
