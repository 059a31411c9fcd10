package com.galdatec.settings.network.model

//{
//	“deviceId”: "string",
//	“msgNotify”: true
//}
data class SetPetDeviceMessageNotifyRequest(
    /**
     * 设备 ID
     */
    val deviceId: String, //设备id
    /**
     * 消息提醒开关
     */
    val msgNotify: Boolean //消息提醒开关
)
