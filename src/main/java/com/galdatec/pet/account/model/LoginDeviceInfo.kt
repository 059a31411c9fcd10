/*
 * Holds one login device's details as a Parcelable for passing between Android components.
 */
package com.galdatec.pet.account.model

import android.os.Parcelable

@kotlinx.parcelize.Parcelize
data class LoginDeviceInfo(
    val phoneBrand: String,
    val os: String,
    val lastLoginTimestampInSec: Long,
    val terminalId: String,
    var isCurrentDevice: Boolean
) : Parcelable
