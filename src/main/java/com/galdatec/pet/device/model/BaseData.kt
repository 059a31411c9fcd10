package com.galdatec.pet.device.model

import com.galdatec.pet.device.manager.DeviceManager

/**
 * note: BaseData 为多个接口报文的基类，cid，configModule都有其值，都为当前设备属性
 */
open class BaseData(
    val cid: String = DeviceManager.getCurrentDevice()?.deviceId ?: "",
    val configModule: String = DeviceManager.getCurrentDevice()?.configModel ?: ""
)
