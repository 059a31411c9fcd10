/*
 * Holds one Wi-Fi network entry; Gson reads SSID, MAC, AUTH and RSSI from uppercase JSON keys, and
 * the other fields by property name.
 */
package com.galdatec.pet.network.config.model

import com.google.gson.annotations.SerializedName

data class NetworkConfigWifiInfo(
    var headerName: String? = null,
    var deviceConfigModel: String? = null,
    var modelName: String? = null,
    var modelImg: String? = null,
    @SerializedName("SSID") var ssid: String = "",
    @SerializedName("MAC") var mac: String? = null,
    @SerializedName("AUTH") var auth: String? = "",
    @SerializedName("RSSI") var rssi: Int = 0
)
