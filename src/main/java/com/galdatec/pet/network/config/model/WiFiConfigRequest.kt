/*
 * Immutable account, server and Wi-Fi settings with reset flags; needReset may be null, and pid
 * defaults to null.
 */
package com.galdatec.pet.network.config.model

data class WiFiConfigRequest(
    val accountID: String,
    val configKey: String,
    val serverDN: String,
    val serverIP: String,
    val wifiSSID: String,
    val wifiPassword: String,
    val hasReset: Boolean,
    val needReset: Boolean?,
    val pid: String? = null
)
