package com.galdatec.pet.databus.model

// Pet device prepare page model

data class DevicePreparePage(
    var image:String = "",
    var title:String = "",
    var notice:String = "",
    var imageType: DeviceImageType = DeviceImageType.LOCAL_IMAGE,
    var topButtonTitle:String = "",
    var bottomButtonTitle:String = ""
    ) {
}
