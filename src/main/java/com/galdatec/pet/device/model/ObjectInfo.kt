/*
 * Parcelable through @Parcelize, so it can travel in Intents and Bundles; only name may be null.
 */
package com.galdatec.pet.device.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ObjectInfo(
    val name: String?,
    val id: String,
    val avatar: String,
) : Parcelable
