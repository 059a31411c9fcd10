/*
 * Records an app version, a shown flag defaulting to false, and a timestamp.
 */
package com.galdatec.pet.platform.model

data class LastShowUpgradeInfo(
    val newAppVersion: String,
    val isShowed: Boolean = false,
    // 上次弹框展示时间
    val lastShowTime: Long,
)
