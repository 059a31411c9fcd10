/*
 * Firmware update kinds, each tied to a string; only one is defined.
 */
package com.galdatec.pet.databus.model

enum class FirmwareUpdateType(val type: String) {
    WIFI_V1("wifiV1")
}
