/*
 * Request for a configuration key, where only homeId may be null.
 */
package com.galdatec.pet.network.config.model

data class GetConfigKeyV1Request(
    val configModel: String,
    val deviceId: String,
    val homeId: Int?,
    val deviceHasOrgKey: Int,
    val randomStr: String
)
