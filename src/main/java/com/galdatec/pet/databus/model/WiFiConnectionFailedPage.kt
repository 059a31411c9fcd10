/*
 * Holds the text for a failed Wi-Fi connection page; every field, including the tips list,
 * defaults to empty.
 */
package com.galdatec.pet.databus.model

data class WiFiConnectionFailedPage(
    var title: String = "",
    var tips: ArrayList<String> = ArrayList<String>(),
    var subTitle: String = "",
    var middleButtonTitle: String = "",
    var bottomButtonTitle: String = "",
    var getSupportButtonTitle: String = ""
)
