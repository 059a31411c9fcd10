package com.galdatec.pet.device.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * @Description: 报警项类
 */
@Parcelize
data class AlertItem(
    val initialType: String,
    val content: String,
    val dialogTitle: String,
    val viewType: AlertViewType
): Parcelable
