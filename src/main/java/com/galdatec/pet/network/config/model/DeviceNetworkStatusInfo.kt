/*
 * Immutable status record; accountId, deviceMac and deviceRegion may be null, others are required.
 */
package com.galdatec.pet.network.config.model

data class DeviceNetworkStatusInfo(
    val firmVersion: String,
    val deviceType: String,
    val cid: String,
    val networkStatus: Int,
    val accountId: String?,
    val deviceMac: String?,
    val deviceRegion: String?,
)
