/*
 * Parcelable title and body of an announcement for one language.
 */
package com.galdatec.pet.platform.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AnnouncementContent(
    val language: String,
    val title: String,
    val body: String
) : Parcelable
