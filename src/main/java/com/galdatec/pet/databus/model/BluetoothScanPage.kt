package com.galdatec.pet.databus.model

/**
 * 蓝牙扫描页面信息
 */
data class BluetoothScanPage(
    var image: String = "",
    var title: String = "",
    var notice: String = "",
    var imageType: DeviceImageType = DeviceImageType.LOCAL_IMAGE,
    var foundDeviceTitle: String = "",// device found text
    var noFoundDeviceTitle: String = "",
)
