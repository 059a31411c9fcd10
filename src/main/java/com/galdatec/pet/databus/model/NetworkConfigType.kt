/*
 * Pairs each network configuration mode with a fixed string key, and UNKNOWN has its own key.
 */
package com.galdatec.pet.databus.model

enum class NetworkConfigType(val type: String) {
    WIFI_BT_ONBOARDING("wifiBtOnboarding"),
    WIFI_SETTING("wifiSetting"),
    UNKNOWN("unknown")
}
