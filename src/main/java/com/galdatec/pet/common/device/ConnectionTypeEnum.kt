/*
 * Ties each connection type to its raw string; fromRaw returns the entry whose raw matches
 * exactly, case included, or null.
 */
package com.galdatec.pet.common.device

enum class ConnectionTypeEnum(val raw: String) {
    BLE_ONLY("BT"), WIFI_ONLY("wifi"), BLE_WIFI("wifi+BT"),
    BLE_BEACON("bleBeacon"), WIFI_BT_ON_BOARDING("wifi+BTOnboarding"),
    WIFI_BLE_BT_NOTIFY("WiFi+BTOnboarding+BTNotify");

    companion object {
        fun fromRaw(raw: String) = values().find { it.raw == raw }
    }
}
