/*
 * One page of Wi-Fi entries with a result code and page counters.
 */
package com.galdatec.pet.network.config.model

data class NetworkConfigWifiListInfo(
    var result: Int,
    var totalPage: Int,
    var currentPage: Int,
    var wifiList: List<NetworkConfigWifiInfo>
)
