/*
 * Enumerates four device image kinds, each paired with a fixed imageType string.
 */
package com.galdatec.pet.databus.model

enum class DeviceImageType( val imageType : String) {
    LOCAL_IMAGE("localImage"),
    NETWORK_URL("networkURL"),
    JSON_PATH("jsonPath"),
    NETWORK_JSON_URL("networkJsonURL")
}
