/*
 * Response with a non-null configKey, while sessionKey and every API and broker address field is
 * nullable.
 */
package com.galdatec.pet.network.config.model

data class GetConfigKeyV1Response(
    val configKey: String,
    val sessionKey: String?,
    val deviceApiUrl: String?,
    val deviceApiUrlV1: String?,
    val deviceBrokerIP: String?,
    val deviceBrokerUrl: String?,
    val deviceBrokerUrlV1: String?,
    val deviceBrokerIPV1: String?
)
