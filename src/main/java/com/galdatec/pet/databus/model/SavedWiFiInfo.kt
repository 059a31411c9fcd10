/*
 * Immutable pair of a network SSID and its password string.
 */
package com.galdatec.pet.databus.model

data class SavedWiFiInfo(val ssid: String,
                         val pwd: String)
