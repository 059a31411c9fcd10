/*
 * Sends an operation type and notification switch; both do-not-disturb times default to null, so
 * callers may omit them.
 */
package com.galdatec.settings.network.model

data class UpdateUserNotifSettingRequest(
    val opType: String,
    val notifEnabled: Boolean,
    val donotDisturbStartTime: Long? = null,
    val donotDisturbEndTime: Long? = null
)
