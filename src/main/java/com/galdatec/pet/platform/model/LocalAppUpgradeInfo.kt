/*
 * Stores an app version with a timestamp and a Boolean about that timestamp.
 */
package com.galdatec.pet.platform.model

data class LocalAppUpgradeInfo(
    val isUpdateTimestamp: Boolean,
    val updateTimestamp: Long,
    val appVersion: String,
)
