package com.galdatec.pet.device.model

/**
 * 故障消息
 * @param configModel 设备型号
 * @param mac MAC地址
 * @param cid CID值
 * @param errorDescription 错误描述
 */
data class DeviceErrorMsg(
    val configModel: String,
    val mac: String?,
    val cid: String?,
    val errorDescription: String
)
