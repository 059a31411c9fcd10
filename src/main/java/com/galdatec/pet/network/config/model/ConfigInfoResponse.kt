/*
 * Mutable holder of six non-null strings: a config key, server URLs, IPs and pid.
 */
package com.galdatec.pet.network.config.model

data class ConfigInfoResponse(
    var configKey:String,
    var serverUrl:String,
    var httpsServerUrl:String,
    var httpsIp:String,
    var ip:String,
    var pid:String
)
