/*
 * Holds a Wi-Fi connection page's title and image; imageType defaults to LOCAL_IMAGE.
 */
package com.galdatec.pet.databus.model

data class WiFiConnectionPage(
    var title: String = "",
    var image: String = "",
    var imageType: DeviceImageType = DeviceImageType.LOCAL_IMAGE
)
