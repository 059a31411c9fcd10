package com.galdatec.pet.device.model

/**
 * 设备基础信息
 * @param deviceName 设备名称
 * @param deviceImg 设备图片
 * @param deviceId 设备ID
 * @param connectionType 连接类型
 * @param deviceModel 设备型号
 * @param configModel 设备模型
 * @param deviceProp 设备属性
 */
data class DeviceModel(
    val deviceName: String,
    val deviceImg: String,
    val deviceId: String,
    val connectionType: String,
    val deviceModel: String,
    val configModel: String,
    val deviceProp: DeviceProp
)
