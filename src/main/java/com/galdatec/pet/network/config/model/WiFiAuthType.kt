package com.galdatec.pet.network.config.model

/**
 * Auth codes are compared as strings, matching the string AUTH field in NetworkConfigWifiInfo.
 * The device reports "0" for an open network, one without a password (WIFI_TYPE_WEP).
 */
enum class WiFiAuthType(val type: String) {
    WIFI_TYPE_WEP("0"),
    WIFI_TYPE_ENTERPRISE("5"),
}
