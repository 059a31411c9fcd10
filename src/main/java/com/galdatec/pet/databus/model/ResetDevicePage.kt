/*
 * Mutable holder of display texts and an image reference; every field has a default, so an empty
 * instance can be filled in later.
 */
package com.galdatec.pet.databus.model

data class ResetDevicePage(
    var image: String = "",
    var title: String = "",
    var notice: String = "",
    var imageType: DeviceImageType = DeviceImageType.LOCAL_IMAGE,
    var qustionNotice: String = "",
    var rightNaviTitle: String = "",
    var topButtonTitle: String = "",
    var bottomButtonTitle: String = ""
)
